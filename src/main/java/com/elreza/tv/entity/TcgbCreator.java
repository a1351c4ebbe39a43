/*
 * Rebuilds Tcgb objects from a Parcel via their Parcel constructor and allocates typed Tcgb
 * arrays.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class TcgbCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Tcgb(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Tcgb[size];
	}

}
