/*
 * Holds one related deal: id, title and price from its attributes, plus a group id set afterwards.
 * All four pass through a Parcel.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * Another deal listed with a detail, read from a gb inside tcgbs. groupId is the main detail's id.
 */
public class Tcgb extends BaseEntity implements Parcelable{
	
	private String id;
	private String title;
	private String price;
	private String groupId;
	public static final Parcelable.Creator CREATOR = new TcgbCreator();
	
	/**
	 * Reads the four strings in writeToParcel's order, with groupId last.
	 */
	public Tcgb(Parcel in){
		id = in.readString();
		title = in.readString();
		price = in.readString();
		groupId = in.readString();
	}

	public Tcgb(Attributes attrs) {
		super(attrs);
	}

	/**
	 * groupId comes only from this setter. setAttribute never fills it, so it stays null until the
	 * caller sets it.
	 */
	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	@Override
	public final void setAttribute(String name, String value) {
		// Any attribute besides id, title and price is ignored.
		if("id".equals(name)){
			this.id = value;
		}
		if("title".equals(name)){
			this.title = value;
		}
		if("price".equals(name)){
			this.price = value;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(price);
		dest.writeString(groupId);
	}

}
