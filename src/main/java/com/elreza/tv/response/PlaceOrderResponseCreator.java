/*
 * Rebuilds a PlaceOrderResponse from a Parcel through its Parcel constructor and allocates typed
 * PlaceOrderResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaceOrderResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new PlaceOrderResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PlaceOrderResponse[size];
	}
}
