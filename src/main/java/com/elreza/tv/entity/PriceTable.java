/*
 * Holds one row cut from a price table string: the raw row text and the marker tag that classifies
 * it, as built by GroupBuyDetail.getPriceTables.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceTable implements Parcelable{
	
	private String row;
	private String rowTag;
	public static final Parcelable.Creator CREATOR = new PriceTableCreator();
	
	public PriceTable(){}
	
	public PriceTable(Parcel in){
		row = in.readString();
		rowTag = in.readString();
	}

	/**
	 * Null becomes "" and the text is trimmed, but inner markup such as the row's own tag is left
	 * in place.
	 */
	public final String getRow() {
		return row==null?"":row.trim();
	}

	public final void setRow(String row) {
			this.row = row;
	}

	public final String getRowTag() {
		return rowTag == null ? "":rowTag.trim();
	}

	public final void setRowTag(String rowTag) {
			this.rowTag = rowTag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(row);
			dest.writeString(rowTag);
	}

}
