/*
 * Rebuilds Model objects from a Parcel via their Parcel constructor and allocates typed Model
 * arrays.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ModelCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Model(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Model[size];
	}

}
