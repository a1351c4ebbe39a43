/*
 * Rebuilds TwolvlInfo objects through their Parcel constructor and allocates TwolvlInfo arrays of
 * a requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class TwolvlInfoCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new TwolvlInfo(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TwolvlInfo[size];
	}

}
