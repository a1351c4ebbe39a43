/*
 * Holds a title, content and a nested raw list of items. Unlike the BaseEntity subclasses, it
 * reads its XML attributes itself and keeps only title and content.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xml.sax.Attributes;

public class TwolvlInfoItem implements Parcelable{
	
	private String title; //title
	private String content; //content
	private List items;
	public static final Parcelable.Creator CREATOR = new TwolvlInfoItemCreator();
	
	public TwolvlInfoItem(){}
	
	public TwolvlInfoItem(Parcel in){
		title = in.readString();
		content = in.readString();
		items = in.readArrayList(TwolvlInfoItem.class.getClassLoader());
	}
	
	public TwolvlInfoItem(Attributes attrs) {
		processAttributes(attrs);
	}

	/**
	 * Walks the attributes in order, looking each value up by its local name. Other names are
	 * skipped, and a repeated name keeps its last value.
	 */
	private void processAttributes(Attributes attrs) {
		for(int i = 0; i< attrs.getLength(); i++){
			String name = attrs.getLocalName(i);
			String value = attrs.getValue(name);
			if("title".equals(name)){
				this.title = value;
			}
			if("content".equals(name)){
				this.content = value;
			}
		}
	}

	public final String getTitle() {
		return title==null?"":title.trim();
	}

	public final void setItems(List items) {
			this.items = items;
	}

	public final String getContent() {
		return content == null?"":content.trim();
	}

	public final List getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes title, content and items in the order the Parcel constructor reads them; items must
	 * hold values that Parcel.writeList can write.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeString(content);
			dest.writeList(items);
	}
}
