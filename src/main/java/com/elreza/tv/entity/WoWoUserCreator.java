package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds WoWoUser objects through their Parcel constructor and allocates WoWoUser arrays of a
 * requested size.
 */
final class WoWoUserCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new WoWoUser(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new WoWoUser[size];
	}

}
