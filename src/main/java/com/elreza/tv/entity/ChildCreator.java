/*
 * Rebuilds Child objects from a Parcel via their Parcel constructor and allocates typed Child
 * arrays.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Child(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Child[size];
	}

}
