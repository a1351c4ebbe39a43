/*
 * Rebuilds Topic objects from a Parcel via their Parcel constructor and allocates typed Topic
 * arrays.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		return new Topic(p);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Topic[size];
	}

}
