/*
 * Parcelable.Creator that rebuilds a TwolvlInfoItem from a Parcel and allocates TwolvlInfoItem
 * arrays of the requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class TwolvlInfoItemCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new TwolvlInfoItem(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TwolvlInfoItem[size];
	}

}
