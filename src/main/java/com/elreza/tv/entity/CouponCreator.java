/*
 * Rebuilds Coupon objects through their Parcel constructor and allocates Coupon arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Coupon(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Coupon[size];
	}

}
