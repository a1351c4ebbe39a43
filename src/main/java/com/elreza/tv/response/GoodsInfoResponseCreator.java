/*
 * Rebuilds a GoodsInfoResponse from a Parcel through its Parcel constructor and allocates typed
 * GoodsInfoResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsInfoResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new GoodsInfoResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GoodsInfoResponse[size];
	}
}
