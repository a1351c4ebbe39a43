/*
 * Rebuilds a GroupBuysResponse from a Parcel through its Parcel constructor and allocates typed
 * GroupBuysResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupBuysResponseCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new GroupBuysResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GroupBuysResponse[size];
	}
}
