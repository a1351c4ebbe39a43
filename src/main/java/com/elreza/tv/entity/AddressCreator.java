/*
 * Rebuilds Address objects through their Parcel constructor and allocates Address arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Address(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Address[size];
	}

}
