/*
 * Holds one inventory entry's id, name, stock and buy count as strings, set by attribute name
 * through setAttribute and carried as a Parcelable. Equality depends mainly on the trimmed id.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

public class Inventory extends BaseEntity implements Parcelable{
	
	public static final Parcelable.Creator CREATOR = new InventoryCreator();
	private String id;
	private String name;
	private String stock;
	private String buyCount;
	
	
	public Inventory(){}
	
	public Inventory(Parcel in){
		id = in.readString();
		name = in.readString();
		stock = in.readString();
		buyCount = in.readString();
	}

	public Inventory(Attributes attrs) {
		super(attrs);
	}

	/**
	 * Used by equals; because null becomes "", two inventories without an id compare equal.
	 */
	private String getId() {
		return id == null? "" : id.trim();
	}

	/**
	 * No database mapping is provided; callers always get null.
	 */
	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	/**
	 * Names must match exactly, including case. Unknown names are ignored, and values are stored
	 * untrimmed.
	 */
	@Override
	public final void setAttribute(String name, String value) {
		if("id".equals(name)){
			this.id = value;
		}
		if("name".equals(name)){
			this.name = value;
		}
		if("stock".equals(name)){
			this.stock = value;
		}
		if("buycount".equals(name)){
			this.buyCount = value;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Two inventories are equal when their trimmed ids match, with a null id treated as "".
	 * Otherwise the result comes from BaseEntity. Null and other classes are never equal.
	 */
	@Override
	public boolean equals(Object o){
		if (!(o instanceof Inventory))
			return false;
		Inventory other = (Inventory)o;
		if (getId().equals(other.getId())) 
		      return true; 
		    else 
		      return super.equals(o); 
	}
	
	/**
	 * Writes the four fields in the order the Parcel constructor reads them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(stock);
		dest.writeString(buyCount);
	}

}
