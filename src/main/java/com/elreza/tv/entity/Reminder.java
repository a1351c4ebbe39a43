/*
 * Holds a reminder as a color and a text. It is filled by GroupBuyDetail.getReminders through
 * setColor and setContent, or by attribute name, and it is parceled as color then content.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class Reminder extends BaseEntity implements Parcelable{
	
	private String color;
	private String content;
	public static final Parcelable.Creator CREATOR = new ReminderCreator();
	
	public Reminder(){}
	
	public Reminder(Parcel in){
		color = in.readString();
		content  = in.readString();
	}
	
	/**
	 * Returns null; reminders have no database form.
	 */
	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	public final void setColor(String color) {
			this.color = color;
	}

	@Override
	public final void setAttribute(String name, String value) {
		if("color".equals(name)){
			this.color = value;
		}
		if("content".equals(name)){
			this.content = value;
		}
	}

	/**
	 * Unlike getContent, this passes null through and does no trimming; only the literal value
	 * "color" is blanked to "".
	 */
	public final String getColor() {
		return "color".equals(color) ? "" : color ;
	}

	public final void setContent(String content) {
			this.content = content;
	}

	public final String getContent() {
		return content == null?"":content.trim();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(color);
			dest.writeString(content);
	}
}
