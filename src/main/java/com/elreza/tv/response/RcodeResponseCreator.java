/*
 * Rebuilds an RcodeResponse from a Parcel through its Parcel constructor and allocates typed
 * RcodeResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class RcodeResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new RcodeResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new RcodeResponse[size];
	}
}
