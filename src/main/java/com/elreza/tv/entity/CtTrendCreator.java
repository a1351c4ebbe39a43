/*
 * Rebuilds CtTrend objects through their Parcel constructor and allocates CtTrend arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CtTrendCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new CtTrend(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CtTrend[size];
	}

}
