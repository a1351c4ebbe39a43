/*
 * Holds one merchant's details, filled either from the attributes of a SAX XML element or from a
 * Parcel. writeToParcel writes nine fields in the same order the Parcel constructor reads them,
 * and VendorCreator, exposed as CREATOR, drives the Parcel path. Most getters trim values and
 * substitute defaults for missing ones.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * 商家信息
 */
public class Vendor implements android.os.Parcelable {

	protected String id;// 商家id
	protected String name;// 商家名
	protected String address;// 商家地址
	protected String tel;// 商家电话
	protected String deliveryTime;// 配送时间
	protected String longitude;// 经度
	protected String latitude;// 纬度
	protected String businessHour;// 营业时间
	protected String district;// 商户所取的行政区域
	protected String remark;// 备注信息
	protected boolean hidden;// 是否隐藏
	protected boolean expanded;// 是否展开

	public Vendor() {
	}

	/**
	 * Reads the nine strings in exactly the order writeToParcel writes them; remark, hidden and
	 * expanded are not in the parcel, so they come back as null and false.
	 */
	public Vendor(Parcel parcel) {
		id = parcel.readString();
		name = parcel.readString();
		address = parcel.readString();
		tel = parcel.readString();
		deliveryTime = parcel.readString();
		longitude = parcel.readString();
		latitude = parcel.readString();
		businessHour = parcel.readString();
		district = parcel.readString();
	}

	/**
	 * Each attribute's local name is matched against fixed keys and unknown ones are ignored; if
	 * both id and shopid appear, the later one wins, e.g. id="3" then shopid="7" leaves id as "7".
	 */
	public Vendor(Attributes attributes) {
		int length = attributes.getLength();
		for (int i = 0; i < length; i++) {
			String localName = attributes.getLocalName(i);
			String value = attributes.getValue(localName);
			if ("id".equals(localName) || "shopid".equals(localName)) {// shopid 也作为商家id
				id = value;
			}
			if ("name".equals(localName)) {
				name = value;
			}
			if ("addr".equals(localName)) {
				address = value;
			}
			if ("tel".equals(localName)) {
				tel = value;
			}
			if ("dt".equals(localName)) {
				deliveryTime = value;
			}
			if ("lo".equals(localName)) {
				longitude = value;
			}
			if ("la".equals(localName)) {
				latitude = value;
			}
			if ("district".equals(localName)) {// 行政区域属性
				district = value;
			}
			if ("businesshour".equals(localName)) {// 营业时间
				businessHour = value;
			}

		}
	}

	/**
	 * Null becomes "" and surrounding whitespace is trimmed, so callers need no null check.
	 */
	public final String getId() {
		return id == null ? "" : id.trim();
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final String getName() {
		return name == null ? "" : name.trim();
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getAddress() {
		return address == null ? "" : address.trim();
	}

	public final String getTel() {

		return tel == null ? "" : tel.trim();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Missing coordinates default to "0" rather than "", so parsing the result as a number yields
	 * 0.
	 */
	public final String getLongitude() {
		return longitude == null ? "0" : longitude.trim();
	}

	public final String getLatitude() {
		return latitude == null ? "0" : latitude.trim();
	}

	public final void markHidden() {
		hidden = true;
	}

	/**
	 * Unlike the other getters, returns the raw value, which may be null and is not trimmed.
	 */
	public final String getBusinessHour() {
		return businessHour;
	}

	public final void markExpanded() {
		expanded = true;
	}

	/**
	 * Order must match the Parcel constructor; a new field goes at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeString(address);
		parcel.writeString(tel);
		parcel.writeString(deliveryTime);
		parcel.writeString(longitude);
		parcel.writeString(latitude);
		parcel.writeString(businessHour);
		parcel.writeString(district);
	}

	/**
	 * VendorCreator's createFromParcel calls the Parcel constructor above.
	 */
	public static final Parcelable.Creator CREATOR = new VendorCreator();

}
