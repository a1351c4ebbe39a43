/*
 * Rebuilds Reminder objects through their Parcel constructor and allocates Reminder arrays of a
 * requested size.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ReminderCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Reminder(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Reminder[size];
	}

}
