/*
 * Saved view state that adds the image URL to the base state; the Parcel constructor reads it back
 * after the superclass data, in the same order that writeToParcel writes it.
 */
package com.elreza.tv.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class AsyncImageViewSavedState extends View.BaseSavedState {
	String url;	//保存的url

	AsyncImageViewSavedState(Parcelable superState) {
		super(superState);
	}

	AsyncImageViewSavedState(Parcel in) {
		super(in);
		url = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(url);
	}

	public static final Parcelable.Creator CREATOR = new SavedStateCreator();

}
