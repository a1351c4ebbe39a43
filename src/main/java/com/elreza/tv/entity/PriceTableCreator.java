/*
 * Parcelable.Creator that rebuilds a PriceTable from a Parcel and allocates PriceTable arrays of
 * the requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PriceTableCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new PriceTable(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PriceTable[size];
	}

}
