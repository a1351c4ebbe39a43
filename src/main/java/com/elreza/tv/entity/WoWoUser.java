/*
 * Holds the user's name, mobile and email, filled from parsed attributes and carried through a
 * Parcel.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * The logged-in user of the wowouser element: user name, mobile and email.
 */
public class WoWoUser extends BaseEntity implements Parcelable{
	
	private String username;
	private String mobile;
	private String email;
	public static final Parcelable.Creator CREATOR = new WoWoUserCreator();
	
	/**
	 * Reads username, mobile and email in the order writeToParcel writes them; a mismatch would
	 * swap fields without any error.
	 */
	public WoWoUser(Parcel in){
		username = in.readString();
		mobile = in.readString();
		email = in.readString();
	}

	public WoWoUser(Attributes attrs) {
		super(attrs);
	}

	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	@Override
	public final void setAttribute(String name, String value) {
		// Each known name overwrites its field, and unknown names change nothing.
		if("username".equals(name)){
			this.username = value;
		}
		if("mobile".equals(name)){
			this.mobile = value;
		}
		if("email".equals(name)){
			this.email = value;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null fields are written as null strings and read back as null.
		dest.writeString(username);
		dest.writeString(mobile);
		dest.writeString(email);
	}

}
