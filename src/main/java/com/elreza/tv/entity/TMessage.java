/*
 * Wraps a single msg string, set from an attribute named msg and parceled on its own.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

public class TMessage extends BaseEntity implements Parcelable{
	
	private String msg;
	public static final Parcelable.Creator CREATOR = new TMessageCreator();
	
	public TMessage(){}
	
	public TMessage(Parcel in){
		msg = in.readString();
	}

	public TMessage(Attributes attrs) {
		super(attrs);
	}

	/**
	 * Returns null, so there is no ContentValues form.
	 */
	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	/**
	 * Only the exact name msg is taken; every other attribute is ignored.
	 */
	@Override
	public final void setAttribute(String name, String value) {
		if("msg".equals(name)){
			this.msg = value;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(msg);
	}
}
