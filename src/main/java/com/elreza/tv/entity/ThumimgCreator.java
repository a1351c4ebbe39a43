/*
 * Rebuilds Thumimg objects through their Parcel constructor and allocates Thumimg arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ThumimgCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Thumimg(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Thumimg[size];
	}

}
