/*
 * Rebuilds a WoWoUserResponse from a Parcel through its Parcel constructor and allocates typed
 * WoWoUserResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class WoWoUserResponseCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new WoWoUserResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new WoWoUserResponse[size];
	}
}
