/*
 * Payment-order reply built on RcodeResponse. It holds plain strings for balance, URL, key and
 * seller data, a block of wx-prefixed fields, a block of ea-prefixed fields, a toalipay flag and a
 * OneKey object. All of these are filled key by key through applyField and carried in a Parcel.
 * applyField hands each key to the parent, to this class's own fields and to keyInfo, which the
 * first call creates. The parcel holds the parent's content followed by this class's fields in a
 * long fixed order that the Parcel constructor mirrors.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elreza.tv.entity.OneKey;

import java.util.List;

public class PayOrderResponse extends RcodeResponse {
    private String paypwdmsg;

    private String usebalance;

    private String msg;

    private String needamount;

    private String url;

    /**
     * Created lazily by applyField. It is null on a fresh object until the first applyField call
     * and non-null afterwards, and a parcel carries null if it was never created.
     */
    private OneKey keyInfo;

    private String prikey;

    private String pubkey;

    private String seller;

    private String notifyurl;

    private String partnerid;

    private String stitle;

    private String desc;

    private String price;

    private String tmstamp;

    private List items;

    private String isallbalance;

    private String haswwq;

    /**
     * True only when the key "toalipay" arrives with exactly "1"; "0", "true" and " 1" all give
     * false.
     */
    private boolean toalipay;

    // 支付状态
    private String paystate;

    private String tenprikey;

    private String tokenid;

    private String userid;

    private String bargainorid;

    // 微信支付
    private String wxappid;
    private String wxpartnerid;
    private String wxprepayid;
    private String wxnoncestr;
    private String wxtimestamp;
    private String wxpackagevalue;
    private String wxsign;
    private String wxextdata;

    private String eatradeno;
    private String eaprikey;
    private String eapubkey;
    private String easeller;
    private String eanotifyurl;
    private String eapartnerid;
    private String eastitle;
    private String eadesc;
    private String eaprice;

    @Override
    public final void applyField(String name, String value) {
        // super.applyField runs first, so the parent stores its own keys before this class looks
        // at the name.
        super.applyField(name, value);
        if ("paypwdmsg".equals(name)) {
            this.paypwdmsg = value;
        }
        if ("usebalance".equals(name)) {
            this.usebalance = value;
        }
        if ("msg".equals(name)) {
            this.msg = value;
        }
        if ("needamount".equals(name)) {
            this.needamount = value;
        }
        if ("url".equals(name)) {
            this.url = value;
        }
        if ("prikey".equals(name)) {
            this.prikey = value;
        }
        if ("pubkey".equals(name)) {
            this.pubkey = value;
        }
        if ("seller".equals(name)) {
            this.seller = value;
        }
        if ("notifyurl".equals(name)) {
            this.notifyurl = value;
        }
        if ("partnerid".equals(name)) {
            this.partnerid = value;
        }
        if ("stitle".equals(name)) {
            this.stitle = value;
        }
        if ("desc".equals(name)) {
            this.desc = value;
        }
        if ("price".equals(name)) {
            this.price = value;
        }
        if ("tmstamp".equals(name)) {
            this.tmstamp = value;
        }
        if ("isallbalance".equals(name)) {
            this.isallbalance = value;
        }
        if ("haswwq".equals(name)) {
            this.haswwq = value;
        }
        if ("toalipay".equals(name)) {
            // Any other value, including null, sets false, because "1".equals(null) is false. A
            // later "toalipay" key overwrites the flag.
            this.toalipay = "1".equals(value);
        }
        // This runs on every call after the checks above, so keyInfo exists from the first key
        // onward, whatever that key is.
        if (keyInfo == null) {
            keyInfo = new OneKey();
        }
        // Every key is also forwarded to keyInfo, including those already stored above, so it sees
        // the same stream of pairs as this object.
        keyInfo.applyField(name, value);
        if ("paystate".equals(name)) {
            this.paystate = value;
        }
        if ("tenprikey".equals(name)) {
            this.tenprikey = value;
        }

        if ("tokenid".equals(name)) {
            this.tokenid = value;
        }

        if ("userid".equals(name)) {
            this.userid = value;
        }

        if ("bargainorid".equals(name)) {
            this.bargainorid = value;
        }

        // 微信支付
        if ("wxappid".equals(name)) {
            this.wxappid = value;
        }
        if ("wxpartnerid".equals(name)) {
            this.wxpartnerid = value;
        }
        if ("wxprepayid".equals(name)) {
            this.wxprepayid = value;
        }
        if ("wxnoncestr".equals(name)) {
            this.wxnoncestr = value;
        }
        if ("wxtimestamp".equals(name)) {
            this.wxtimestamp = value;
        }
        if ("wxpackagevalue".equals(name)) {
            this.wxpackagevalue = value;
        }
        if ("wxsign".equals(name)) {
            this.wxsign = value;
        }
        if ("wxextdata".equals(name)) {
            this.wxextdata = value;
        }

        if ("eatradeno".equals(name)) {
            this.eatradeno = value;
        }
        if ("eaprikey".equals(name)) {
            this.eaprikey = value;
        }
        if ("eapubkey".equals(name)) {
            this.eapubkey = value;
        }
        if ("easeller".equals(name)) {
            this.easeller = value;
        }
        if ("eanotifyurl".equals(name)) {
            this.eanotifyurl = value;
        }
        if ("eapartnerid".equals(name)) {
            this.eapartnerid = value;
        }
        if ("eastitle".equals(name)) {
            this.eastitle = value;
        }
        if ("eadesc".equals(name)) {
            this.eadesc = value;
        }
        if ("eaprice".equals(name)) {
            this.eaprice = value;
        }

    }

    /**
     * Stores the caller's list by reference. Because it is parceled with writeList, its elements
     * must be types that Parcel can write.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final String getRcode() {
        if (rcode == null) {
            return "";
        }
        return rcode.trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getUrl() {
        if (url == null) {
            return "";
        }
        return url.trim();
    }

    public final String getTmstamp() {
        if (tmstamp == null) {
            return "";
        }
        return tmstamp.trim();
    }

    public final String getPaystate() {
        // Not trimmed, unlike getUrl and getTmstamp; only null becomes "".
        return paystate == null ? "" : paystate;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match the constructor field for field. It runs through the first group up
        // to bargainorid, then the eight wx strings, then the nine ea strings. A new field must be
        // added at the same spot in both.
        super.writeToParcel(out, flags);
        out.writeString(paypwdmsg);
        out.writeString(usebalance);
        out.writeString(msg);
        out.writeString(needamount);
        out.writeString(url);
        // writeValue records the value's type along with the value, so readValue can rebuild
        // keyInfo or return null. OneKey must be a type that writeValue supports.
        out.writeValue(keyInfo);
        out.writeString(prikey);
        out.writeString(pubkey);
        out.writeString(seller);
        out.writeString(notifyurl);
        out.writeString(partnerid);
        out.writeString(stitle);
        out.writeString(desc);
        out.writeString(price);
        out.writeString(tmstamp);
        out.writeList(items);
        out.writeString(isallbalance);
        out.writeString(haswwq);
        // The boolean is written as 1 or 0 and read back as true only for 1.
        out.writeInt(toalipay ? 1 : 0);
        out.writeString(paystate);
        out.writeString(tenprikey);
        out.writeString(tokenid);
        out.writeString(userid);
        out.writeString(bargainorid);

        out.writeString(wxappid);
        out.writeString(wxpartnerid);
        out.writeString(wxprepayid);
        out.writeString(wxnoncestr);
        out.writeString(wxtimestamp);
        out.writeString(wxpackagevalue);
        out.writeString(wxsign);
        out.writeString(wxextdata);

        out.writeString(eatradeno);
        out.writeString(eaprikey);
        out.writeString(eapubkey);
        out.writeString(easeller);
        out.writeString(eanotifyurl);
        out.writeString(eapartnerid);
        out.writeString(eastitle);
        out.writeString(eadesc);
        out.writeString(eaprice);
    }

    public static final Parcelable.Creator CREATOR = new PayOrderResponseCreator();

    public PayOrderResponse(Parcel in) {
        super(in);
        paypwdmsg = in.readString();
        usebalance = in.readString();
        msg = in.readString();
        needamount = in.readString();
        url = in.readString();
        // The cast relies on the written value being a OneKey or null, which the field's declared
        // type ensures on the writing side.
        keyInfo = (OneKey) in.readValue(PayOrderResponse.class.getClassLoader());
        prikey = in.readString();
        pubkey = in.readString();
        seller = in.readString();
        notifyurl = in.readString();
        partnerid = in.readString();
        stitle = in.readString();
        desc = in.readString();
        price = in.readString();
        tmstamp = in.readString();
        // Comes back as a new ArrayList, or null if a null list was written.
        items = in.readArrayList(PayOrderResponse.class.getClassLoader());
        isallbalance = in.readString();
        haswwq = in.readString();
        toalipay = in.readInt() == 1;
        paystate = in.readString();
        tenprikey = in.readString();
        tokenid = in.readString();
        userid = in.readString();
        bargainorid = in.readString();

        wxappid = in.readString();
        wxpartnerid = in.readString();
        wxprepayid = in.readString();
        wxnoncestr = in.readString();
        wxtimestamp = in.readString();
        wxpackagevalue = in.readString();
        wxsign = in.readString();
        wxextdata = in.readString();

        eatradeno = in.readString();
        eaprikey = in.readString();
        eapubkey = in.readString();
        easeller = in.readString();
        eanotifyurl = in.readString();
        eapartnerid = in.readString();
        eastitle = in.readString();
        eadesc = in.readString();
        eaprice = in.readString();
    }

    public PayOrderResponse() {

    }

}
