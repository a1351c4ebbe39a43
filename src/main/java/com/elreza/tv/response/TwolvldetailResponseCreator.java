package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TwolvldetailResponse from a Parcel through its Parcel constructor and allocates typed
 * TwolvldetailResponse arrays for unparcelling.
 */
final class TwolvldetailResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new TwolvldetailResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TwolvldetailResponse[size];
	}
}
