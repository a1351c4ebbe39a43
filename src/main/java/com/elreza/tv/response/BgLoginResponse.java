/*
 * Extends the base response with strings received at login: stamps, URLs, version and message
 * fields. They arrive by key in applyField and travel in a Parcel after the base fields.
 * applyField first lets the base class take cmd, ret, txt and score, then checks the key against
 * each field of its own. The getters turn a missing value into "".
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BgLoginResponse extends BaseResponse implements Parcelable {

	private String citystamp;
	private String ha;
	private String hw;
	private String pv;
	private String sc;
	private String qsstamp;
	

	private String hcstamp;
	
	private String hc;
	

	private String receive;
	
	private String paypasswordurl;
	
	private String bindmobileurl;
	
    private String alipayurl;
    
    private String osstamp;
    
    private String newver;
    
    
    private String msgstamp;
    private String newmsg;

    private String refundurl;
    
	@Override
	public final void applyField(String name, String value) {
		super.applyField(name, value);
		if ("citystamp".equals(name)) {
			this.citystamp = value;
		}
		if ("ha".equals(name)) {
			this.ha = value;
		}
		if ("hw".equals(name)) {
			this.hw = value;
		}
		if ("pv".equals(name)) {
			this.pv = value;
		}
		if ("sc".equals(name)) {
			this.sc = value;
		}
		if ("qsstamp".equals(name)) {
			this.qsstamp = value;
		}
		if("osstamp".equals(name)){
			this.osstamp = value;
		}
		
		if("alipayurl".equals(name)){
			this.alipayurl = value;
		}
		if("hcstamp".equals(name)){
			this.hcstamp = value;
		}
		if ("hc".equals(name)) {
			this.hc = value;
		}
		if ("receive".equals(name)) {
			this.receive = value;
		}
		if("paypasswordurl".equals(name)){
			this.paypasswordurl = value;
		}
		if("bindmobileurl".equals(name)){
			this.bindmobileurl = value;
		}
		if("newver".equals(name)){
			this.newver = value;
		}
		
		if ("msgstamp".equals(name)) {
            this.msgstamp = value;
        }
		
		if ("newmsg".equals(name)) {
            this.newmsg = value;
        }
		
		if ("refundurl".equals(name)){
			this.refundurl = value;
		}
	}

	/**
	 * Most getters here trim their value, e.g. " 12 " becomes "12". getMsgstamp, getNewmsg and
	 * getRefundurl below do not trim and return " 12 " unchanged.
	 */
	public final String getCitystamp() {
		if (citystamp == null) {
			return "";
		}
		return citystamp.trim();
	}

	/**
	 * Returning 0 declares that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public final String getHa() {
		if (ha == null) {
			return "";
		}
		return ha.trim();
	}

	public final String getHw() {
		if (hw == null) {
			return "";
		}
		return hw.trim();
	}

	public final String getPv() {
		if (pv == null) {
			return "";
		}
		return pv.trim();
	}

	

	public final String getQsstamp() {
		if (qsstamp == null) {
			return "";
		}
		return qsstamp.trim();
	}
	
	public final String getOsstamp() {
		if (osstamp == null) {
			return "";
		}
		return osstamp.trim();
	}
	
	public final String getAlipayurl(){
		if(alipayurl == null){
			return "";
		}
		
		return alipayurl.trim();
	}

	public final String getHcstamp() {
		if (hcstamp == null) {
			return "";
		}
		return hcstamp.trim();
	}
	
	
	public final String getHc() {
		if (hc == null) {
			return "";
		}
		return hc.trim();
	}

	public final String getReceive() {
		if (receive == null) {
			return "";
		}
		return receive.trim();
	}
	
	public final String getPaypasswordurl() {
		if (paypasswordurl == null) {
			return "";
		}
		return paypasswordurl.trim();
	}
	
	
	public final String getBindmobileurl() {
		if (bindmobileurl == null) {
			return "";
		}
		return bindmobileurl.trim();
	}
	
	public final String getNewver(){
		if(newver == null){
			return "";
		}
	
		return newver.trim();
	}
	
	public final String getMsgstamp() {
        // Unlike the getters above, this one does not trim; only null is replaced by "".
        return msgstamp == null ? "" : msgstamp;
    }
	
	public final String getNewmsg() {
        return newmsg == null ? "" : newmsg;
    }
	public final String getRefundurl(){
		return refundurl == null ? "" : refundurl;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The base strings are written first, then the seventeen fields of this class in a fixed
		// order that the Parcel constructor repeats. A new field must be added at the same
		// position in both.
		super.writeToParcel(out, flags);
		out.writeString(citystamp);
		out.writeString(ha);
		out.writeString(hw);
		out.writeString(pv);
		out.writeString(sc);
		out.writeString(qsstamp);
		out.writeString(osstamp);
		out.writeString(alipayurl);
		out.writeString(hcstamp);
		out.writeString(hc);
		out.writeString(receive);
		out.writeString(paypasswordurl);
		out.writeString(bindmobileurl);
		out.writeString(newver);
		out.writeString(msgstamp);
		out.writeString(newmsg);
		out.writeString(refundurl);
	}

	public static final Creator CREATOR = new BgLoginResponseCreator();

	public BgLoginResponse(Parcel in) {
		// super(in) must run first because the base wrote its four strings ahead of these. Reading
		// in any other order would shift every value into the wrong field.
		super(in);
		citystamp = in.readString();
		ha = in.readString();
		hw = in.readString();
		pv = in.readString();
		sc = in.readString();
		qsstamp = in.readString();
		osstamp = in.readString();
		alipayurl = in.readString();
		hcstamp = in.readString();
		hc = in.readString();
		receive = in.readString();
		paypasswordurl = in.readString();
		bindmobileurl = in.readString();
		newver = in.readString();
		msgstamp = in.readString();
		newmsg = in.readString();
		refundurl = in.readString();
	}

	public BgLoginResponse() {

	}

}
