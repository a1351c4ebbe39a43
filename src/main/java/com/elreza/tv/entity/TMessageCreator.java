/*
 * Rebuilds TMessage objects through their Parcel constructor and allocates TMessage arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class TMessageCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new TMessage(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TMessage[size];
	}

}
