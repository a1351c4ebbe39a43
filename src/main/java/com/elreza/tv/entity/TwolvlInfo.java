/*
 * Holds a type, a description and a raw list of items. type and desc are set by attribute name and
 * items through setItems, and all three pass through a Parcel in the same order both ways.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xml.sax.Attributes;

public class TwolvlInfo extends BaseEntity implements Parcelable{
	
	private String type;
	private String desc;
	private List items;
	public static final Parcelable.Creator CREATOR = new TwolvlInfoCreator();
	
	public TwolvlInfo(){}
	
	/**
	 * items uses this class's loader so parcelable elements can be rebuilt.
	 */
	public TwolvlInfo(Parcel in){
		type = in.readString();
		desc = in.readString();
		items = in.readArrayList(TwolvlInfo.class.getClassLoader());
	}
	
	public TwolvlInfo(Attributes attrs) {
		super(attrs);
	}

	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	@Override
	public final void setAttribute(String name, String value) {
		if("type".equals(name)){
			this.type = value; 
		}
		if("desc".equals(name)){
			this.desc = value; 
		}
	}

	public final void setItems(List items) {
			this.items = items;
	}

	/**
	 * Null becomes "" and other values are trimmed; getItems, by contrast, returns the stored list
	 * as it is, possibly null.
	 */
	public final String getType() {
		return type==null?"":type.trim();
	}

	public final String getDesc() {
		return desc==null?"": desc.trim();
	}

	public final List getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(type);
			dest.writeString(desc);
			dest.writeList(items);
	}
}
