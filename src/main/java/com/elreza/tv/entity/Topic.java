/*
 * Holds a topic's id, name and image URL and moves them between XML attributes, a database row and
 * a Parcel. The Cursor constructor and toContentValues use the same column names, id, name and
 * imgurl, so a row written from toContentValues reads back the same fields. writeToParcel and
 * describeContents carry @Override without Parcelable being declared here, so a supertype must
 * declare them.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

public class Topic extends BaseEntity{
	
	private String id;
	private String name;
	private String imgUrl;
	public static final Parcelable.Creator CREATOR = new TopicCreator();
	
	public Topic(){}
	
	public Topic(Parcel in){
		id = in.readString();
		name = in.readString();
		imgUrl = in.readString();
	}

	public Topic(Attributes attrs) {
		super(attrs);
	}

	/**
	 * Each column is looked up by name and read only if getColumnIndex finds it, so a cursor
	 * without a column leaves that field null instead of failing. The cursor must already be
	 * positioned on a row.
	 */
	public Topic(final Cursor cursor){
		int col = cursor.getColumnIndex("id");
		if (col >= 0) {
			this.id = cursor.getString(col);
		}
		col = cursor.getColumnIndex("name");
		if (col >= 0) {
			this.name = cursor.getString(col);
		}
		col = cursor.getColumnIndex("imgurl");
		if (col >= 0) {
			this.imgUrl = cursor.getString(col);
		}
	}
	
	/**
	 * Column names here must match those the Cursor constructor reads; null fields are stored as
	 * null values.
	 */
	@Override
	public final ContentValues toContentValues() {
		final ContentValues values = new ContentValues();
		values.put("id", this.id);
		values.put("name", this.name);
		values.put("imgurl", this.imgUrl);
			return values;
	}

	public final void setId(String id) {
			this.id = id;
	}

	@Override
	public final void setAttribute(String name, String value) {
		if("id".equals(name)){
			this.id = value;
		}
		if("name".equals(name)){
			this.name = value; 
		}
		if("imgurl".equals(name)){
			this.imgUrl = value;
		}
	}

	public final String getId() {
		return id == null?"":id.trim();
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name == null?"":name.trim();
	}

	public final String getImgUrl() {
		return imgUrl == null?"":imgUrl.trim();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
			dest.writeString(imgUrl);
	}
}
