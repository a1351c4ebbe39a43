/*
 * Wraps one raw list of items, set and read through plain accessors and parceled with writeList
 * and readArrayList.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Twolvldetail implements Parcelable{
	
	private List items;
	public static final Parcelable.Creator CREATOR = new TwolvldetailCreator();
	
	public Twolvldetail() {}
	
	/**
	 * Rebuilds the list with this class's loader so parcelable elements can be found.
	 */
	public Twolvldetail(Parcel in){
		items = in.readArrayList(Twolvldetail.class.getClassLoader());
	}

	public final List getItems() {
		return items;
	}

	public final void setItems(List items) {
			this.items = items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeList(items);
	}
	
}
