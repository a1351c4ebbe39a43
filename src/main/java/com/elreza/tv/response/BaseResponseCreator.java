/*
 * Rebuilds a BaseResponse from a Parcel through its Parcel constructor and allocates typed
 * BaseResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new BaseResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new BaseResponse[size];
	}
}
