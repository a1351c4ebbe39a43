/*
 * Rebuilds OneKey objects through their Parcel constructor and allocates OneKey arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OneKeyCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new OneKey(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new OneKey[size];
	}

}
