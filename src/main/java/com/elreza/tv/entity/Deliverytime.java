/*
 * Holds one delivery time choice, an id and a name, filled from parsed attributes and passed
 * through a Parcel.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * Delivery time option of a goods, read from a deliverytime item.
 */
public class Deliverytime extends BaseEntity implements Parcelable{
	
	private String id;
	private String name;
	public static final Parcelable.Creator CREATOR = new DeliverytimeCreator();
	
	/**
	 * Must read id and then name, the order writeToParcel writes them.
	 */
	public Deliverytime(Parcel in){
		id = in.readString();
		name = in.readString();
	}

	public Deliverytime(Attributes attrs) {
		super(attrs);
	}

	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	@Override
	public final void setAttribute(String name, String value) {
		// Only id and name are taken and any other attribute is dropped; a repeated name keeps the
		// last value.
		if("id".equals(name)){
			this.id = value;
		}
		if("name".equals(name)){
			this.name = value;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
	}

}
