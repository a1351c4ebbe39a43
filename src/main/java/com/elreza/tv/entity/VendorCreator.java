package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Vendor objects through their Parcel constructor and allocates Vendor arrays of a
 * requested size.
 */
final class VendorCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Vendor(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Vendor[size];
	}

}
