/*
 * Rebuilds a PayOrderResponse from a Parcel through its Parcel constructor and allocates typed
 * PayOrderResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class PayOrderResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new PayOrderResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PayOrderResponse[size];
	}
}
