/*
 * Rebuilds City objects from a Parcel via their Parcel constructor and allocates typed City
 * arrays.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CityCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new City(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new City[size];
	}

}
