/*
 * Rebuilds an AdvertisementResponse from a Parcel through its Parcel constructor and allocates
 * typed AdvertisementResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertisementResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new AdvertisementResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AdvertisementResponse[size];
	}
}
