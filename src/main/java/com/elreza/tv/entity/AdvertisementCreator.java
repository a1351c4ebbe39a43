/*
 * Parcelable.Creator that rebuilds an Advertisement from a Parcel and allocates Advertisement
 * arrays of the requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertisementCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Advertisement(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Advertisement[size];
	}

}
