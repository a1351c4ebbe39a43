package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * 包含id和名字两个属性
 *
 */
public class Child extends BaseEntity implements Parcelable {
	// ------------------class fields--------------------
	private String id; // id
	private String name; // 名称

	// ------------------case building & operation-----------------
	public Child() {
	}

	/**
	 * 从Parcel获取
	 *
	 * @param parcel
	 *            Parcel
	 */
	public Child(Parcel parcel) {
		this.id = parcel.readString();
		this.name = parcel.readString();
	}

	/**
	 * 从XML属性构造
	 * @param attributes Attributes
	 */
	public Child(Attributes attributes) {
		super(attributes);
	}

	/**
	 * Returns null because Child values are not written to a table.
	 */
	@Override
	public final ContentValues toContentValues() {
		return null;
	}

	/**
	 * 解析字段
	 * 
	 * @param name
	 *            字段名
	 * @param value
	 *            字段值
	 */
	@Override
	public final void setAttribute(String name, String value) {
		// Unknown names are ignored; a repeated name keeps the last value.
		if ("id".equals(name)) {
			this.id = value;
		}
		if ("name".equals(name)) {
			this.name = value;
		}
		
	}

	// ------------------implements Parcelable--------------------
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 写入Parcel
	 *
	 * @param dest Parcel
	 * @param flags int
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order, id then name, must match the Parcel constructor.
		dest.writeString(id);
		dest.writeString(name);
	}

	/**
	 * 使Parcelable有用
	 */
	public static final Parcelable.Creator CREATOR = new ChildCreator();
}
