/*
 * Holds an id, a name and a raw list of items. id and name come from setAttribute and items from
 * setItems, and all three pass through a Parcel in a fixed order.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xml.sax.Attributes;

public class Model extends BaseEntity implements Parcelable{
	
	private String id;
	private String name;
	private List items;
	public static final Parcelable.Creator CREATOR = new ModelCreator();
	
	public Model(){}
	
	/**
	 * Reads id, name and items in the order writeToParcel writes them; the class loader rebuilds
	 * parcelable elements of items.
	 */
	public Model(Parcel in){
		id = in.readString();
		name = in.readString();
		items = in.readArrayList(Model.class.getClassLoader());
	}

	public Model(Attributes attrs) {
		super(attrs);
	}

	/**
	 * Returns null; this class has no ContentValues form.
	 */
	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	@Override
	public final void setAttribute(String name, String value) {
		if("id".equals(name)){
			this.id = value;
		}
		if("name".equals(name)){
			this.name = value; 
		}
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
			dest.writeString(id);
			dest.writeString(name);
			dest.writeList(items);
	}

}
