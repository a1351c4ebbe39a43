package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One-key pay data of a pay order reply. Every reply attribute is kept by its name through
 * applyField; a repeated name keeps the last value.
 */
public class OneKey implements Parcelable{
	
	private HashMap fields;
	public static final Parcelable.Creator CREATOR = new OneKeyCreator();
	
	public OneKey(){
		fields = new HashMap();
	}
	
	public OneKey(Parcel in){
		fields = in.readHashMap(OneKey.class.getClassLoader());
	}

	public final void applyField(String name, String value) {
		fields.put(name, value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(fields);
	}

}
