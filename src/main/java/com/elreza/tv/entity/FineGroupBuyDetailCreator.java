/*
 * Parcelable.Creator that rebuilds a FineGroupBuyDetail from a Parcel and allocates
 * FineGroupBuyDetail arrays of the requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class FineGroupBuyDetailCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new FineGroupBuyDetail(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new FineGroupBuyDetail[size];
	}

}
