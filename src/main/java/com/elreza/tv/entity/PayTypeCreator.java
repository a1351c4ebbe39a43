/*
 * Rebuilds PayType objects through their Parcel constructor and allocates PayType arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PayTypeCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new PayType(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PayType[size];
	}

}
