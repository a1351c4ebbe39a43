/*
 * Adds two strings, pv and sc, set by key after the base fields. They are parceled pv first, then
 * sc, and the Parcel constructor reads them in that order.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PVResponse extends BaseResponse {
	
	private String sc;
	private String pv;
	
	
	@Override
	public final void applyField(String name, String value) {
		// Base keys are handled first; any key other than "pv" and "sc" is ignored here.
		super.applyField(name, value);
		if ("pv".equals(name)) {
			this.pv = value;
		}
		if ("sc".equals(name)) {
			this.sc = value;
		}
	}
	
		
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(pv);
		out.writeString(sc);
		
	}

	public static final Parcelable.Creator CREATOR = new PVResponseCreator();

	public PVResponse(Parcel in) {
		super(in);
		pv = in.readString();
		sc = in.readString();
		
	}
	

	public PVResponse() {

	}

}
