/*
 * Rebuilds Inventory objects through their Parcel constructor and allocates Inventory arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class InventoryCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Inventory(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Inventory[size];
	}

}
