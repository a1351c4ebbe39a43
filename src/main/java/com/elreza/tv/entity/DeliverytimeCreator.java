/*
 * Rebuilds Deliverytime objects through their Parcel constructor and allocates Deliverytime arrays
 * of a requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DeliverytimeCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Deliverytime(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Deliverytime[size];
	}

}
