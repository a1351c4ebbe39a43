/*
 * Holds an image pair, a thumbnail URL and an original URL, plus a title and content. All four are
 * set by attribute name and parceled in field order. Only the two URLs have getters, each
 * returning "" for null and trimming otherwise.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

public class Thumimg extends BaseEntity implements Parcelable{
	
	private String thumUrl;
	private String origUrl;
	private String title;
	private String content;
	public static final Parcelable.Creator CREATOR = new ThumimgCreator();
	
	public Thumimg() {}
	
	/**
	 * Reads the four strings in the same order writeToParcel writes them.
	 */
	public Thumimg(Parcel in){
		thumUrl = in.readString();
		origUrl = in.readString();
		title = in.readString();
		content = in.readString();
	}

	public Thumimg(Attributes attrs) {
		super(attrs);
	}

	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	/**
	 * Names are compared exactly; title and content are stored but have no getter in this class.
	 */
	@Override
	public final void setAttribute(String name, String value) {
		if("thumurl".equals(name)){
			this.thumUrl = value;
		}
		if("origurl".equals(name)){
			this.origUrl = value;
		}
	    if("title".equals(name)){
	        this.title = value;
	    }
	    if("content".equals(name)){
	        this.content = value;
	    }
	}

	public final String getThumUrl() {
		return thumUrl == null?"":thumUrl.trim();
	}

	public final String getOrigUrl() {
		return origUrl == null?"":origUrl.trim();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(thumUrl);
			dest.writeString(origUrl);
			dest.writeString(title);
			dest.writeString(content);
	}
	
}
