/*
 * Rebuilds a PVResponse from a Parcel through its Parcel constructor and allocates typed
 * PVResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class PVResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new PVResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PVResponse[size];
	}
}
