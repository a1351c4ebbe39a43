/*
 * Holds six strings set by key plus a raw item list set through setItems, all parceled after the
 * base fields. getSc and getP return trimmed text or "". getHm and getItems return the stored
 * value as is, so either may be null.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupBuysResponse extends BaseResponse {
	private String gbstamp;

	private String hm;

	private String cpl;

	private String sc;

	private String p;
	
	private String coverimg;
	
	private List items;

	public final String getHm() {
		return hm;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	public final String getSc() {
		if (sc == null) {
			return "";
		}
		return sc.trim();
	}

	public final List getItems() {
		return items;
	}

	public final String getP() {
		if (p == null) {
			return "";
		}
		return p.trim();
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// Strings are written in field order with the item list last, and the constructor above
		// reads them back in the same order.
		out.writeString(gbstamp);
		out.writeString(hm);
		out.writeString(cpl);
		out.writeString(sc);
		out.writeString(p);
		out.writeString(coverimg);
		out.writeList(items);
	}

	public static final Parcelable.Creator CREATOR = new GroupBuysResponseCreator();

	public GroupBuysResponse(Parcel in) {
		super(in);
		gbstamp = in.readString();
		hm = in.readString();
		cpl = in.readString();
		sc = in.readString();
		p = in.readString();
		coverimg = in.readString();
		items = in.readArrayList(GroupBuysResponse.class.getClassLoader());
	}

	public GroupBuysResponse() {

	}

	@Override
	public final void applyField(String name, String value) {
		// "sc" and "p" go to the base first, which ignores them, and are then stored here. "items"
		// is not a key; only setItems fills the list.
		super.applyField(name, value);
		if ("gbstamp".equals(name)) {
			this.gbstamp = value;
		}
		if ("hm".equals(name)) {
			this.hm = value;
		}
		if ("cpl".equals(name)) {
			this.cpl = value;
		}
		if ("sc".equals(name)) {
			this.sc = value;
		}
		if ("p".equals(name)) {
			this.p = value;
		}
		
		if ("coverimg".equals(name)) {
			this.coverimg = value;
		}
	}

	public final void setItems(List items) {
		this.items = items;
	}

}
