/*
 * Parcelable.Creator that rebuilds a GroupBuyDetail from a Parcel and allocates GroupBuyDetail
 * arrays of the requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupBuyDetailCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new GroupBuyDetail(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GroupBuyDetail[size];
	}

}
