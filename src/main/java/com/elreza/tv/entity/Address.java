/*
 * Holds a goods delivery address that is filled attribute by attribute and can cross a Parcel.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * Delivery address of a goods, read from the goods info address element.
 */
public class Address extends BaseEntity implements Parcelable{
	
	private String name;
	private String mobile;
	private String address;
	public static final Parcelable.Creator CREATOR = new AddressCreator();
	
	/**
	 * Reads the three strings in the order writeToParcel writes them: name, mobile, address.
	 * Changing one side alone shifts every field.
	 */
	public Address(Parcel in){
		name = in.readString();
		mobile = in.readString();
		address = in.readString();
	}

	public Address(Attributes attrs) {
		super(attrs);
	}

	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	@Override
	public final void setAttribute(String name, String value) {
		// Unknown attribute names are ignored, and the "addr" attribute fills the address field.
		if("name".equals(name)){
			this.name = value;
		}
		if("mobile".equals(name)){
			this.mobile = value;
		}
		if("addr".equals(name)){
			this.address = value;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(mobile);
		dest.writeString(address);
	}

}
