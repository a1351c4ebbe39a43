/*
 * Rebuilds AsyncImageViewSavedState objects from a Parcel and creates typed arrays of them for the
 * Parcelable framework.
 */
package com.elreza.tv.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new AsyncImageViewSavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AsyncImageViewSavedState[size];
	}
}
