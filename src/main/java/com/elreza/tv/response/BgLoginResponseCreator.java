/*
 * Rebuilds a BgLoginResponse from a Parcel through its Parcel constructor and allocates typed
 * BgLoginResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class BgLoginResponseCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new BgLoginResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new BgLoginResponse[size];
	}
}
