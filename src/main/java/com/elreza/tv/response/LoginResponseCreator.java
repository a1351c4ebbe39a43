/*
 * Rebuilds a LoginResponse from a Parcel through its Parcel constructor and allocates typed
 * LoginResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new LoginResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LoginResponse[size];
	}
}
