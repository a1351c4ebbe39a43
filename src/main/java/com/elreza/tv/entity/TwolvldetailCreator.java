/*
 * Rebuilds Twolvldetail objects through their Parcel constructor and allocates Twolvldetail arrays
 * of a requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class TwolvldetailCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Twolvldetail(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Twolvldetail[size];
	}

}
