/*
 * Holds the login reply: session id, stamps, download and upgrade prompt, verification flags and
 * other strings. These arrive key by key in applyField and travel through a Parcel together with
 * two lists. loggedIn is set only by setLoggedIn and is not part of the parcel, so an instance
 * rebuilt from a parcel starts with it false.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginResponse extends BaseResponse implements Parcelable {
    private String sessionid;

    private String tgbcstamp;

    private String categorystamp;

    private String runadsstamp;
    // 最新下载地址
    private String download;
    // 升级提示语
    private String upgradeprompt;

    private String upgradevid;

    private String mu;

    private String tn;

    private String wob;
    // 是否需要验证码
    private String verify;

    private String verifycodeurl;

    private List items;

    private String imei;

    private List extraItems;

    /**
     * Kept only in memory. writeToParcel and the Parcel constructor both skip it, so it resets to
     * false on the receiving side.
     */
    private boolean loggedIn;

    public static final Creator CREATOR = new LoginResponseCreator();

    public LoginResponse() {

    }

    public LoginResponse(Parcel in) {
        // Must mirror writeToParcel: the base strings, then the thirteen strings from sessionid to
        // imei, then items and extraItems.
        super(in);
        sessionid = in.readString();
        tgbcstamp = in.readString();
        categorystamp = in.readString();
        runadsstamp = in.readString();
        download = in.readString();
        upgradeprompt = in.readString();
        upgradevid = in.readString();
        mu = in.readString();
        tn = in.readString();
        wob = in.readString();
        verify = in.readString();
        verifycodeurl = in.readString();
        imei = in.readString();
        // readArrayList builds a new ArrayList and loads element classes through this class's
        // loader. A list that was written as null comes back as null.
        items = in.readArrayList(LoginResponse.class.getClassLoader());
        extraItems = in.readArrayList(LoginResponse.class.getClassLoader());
    }

    @Override
    public final void applyField(String name, String value) {
        // Base keys are handled first. Each key below is an independent check, so the order of the
        // checks here can differ from the field and parcel order without effect.
        super.applyField(name, value);
        if ("sessionid".equals(name)) {
            this.sessionid = value;
        }
        if ("categorystamp".equals(name)) {
            this.categorystamp = value;
        }
        if ("tgbcstamp".equals(name)) {
            this.tgbcstamp = value;
        }
        if ("runadsstamp".equals(name)) {
            this.runadsstamp = value;
        }
        if ("download".equals(name)) {
            this.download = value;
        }
        if ("upgradeprompt".equals(name)) {
            this.upgradeprompt = value;
        }
        if ("upgradevid".equals(name)) {
            this.upgradevid = value;
        }
        if ("mu".equals(name)) {
            this.mu = value;
        }
        if ("tn".equals(name)) {
            this.tn = value;
        }
        if ("wob".equals(name)) {
            this.wob = value;
        }
        if ("verify".equals(name)) {
            this.verify = value;
        }
        if ("verifycodeurl".equals(name)) {
            this.verifycodeurl = value;
        }
        if ("imei".equals(name)) {
            this.imei = value;
        }
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * A missing sessionid yields "", so an absent id and an empty id look the same to callers.
     */
    public final String getSessionid() {
        if (sessionid == null) {
            return "";
        }
        return sessionid.trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCategorystamp() {
        if (categorystamp == null) {
            return "";
        }
        return categorystamp.trim();
    }

    public final String getTgbcstamp() {
        if (tgbcstamp == null) {
            return "";
        }
        return tgbcstamp.trim();
    }

    public final String getDownload() {
        if (download == null) {
            return "";
        }
        return download.trim();
    }

    public final String getUpgradeprompt() {
        if (upgradeprompt == null) {
            return "";
        }
        return upgradeprompt.trim();
    }

    public final String getUpgradevid() {
        if (upgradevid == null) {
            return "";
        }
        return upgradevid.trim();
    }

    public final String getMu() {
        if (mu == null) {
            return "";
        }
        return mu.trim();
    }

    public final String getVerify() {
        if (verify == null) {
            return "";
        }
        return verify.trim();
    }

    public final String getVerifycodeurl() {
        if (verifycodeurl == null) {
            return "";
        }
        return verifycodeurl.trim();
    }

    public final String getImei() {
        // Returns the raw value, which may be null or untrimmed, unlike most getters in this
        // class.
        return imei;
    }

    public final String getRunadsstamp() {
        // Not trimmed; only null is mapped to "".
        return runadsstamp == null ? "" : runadsstamp;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeList accepts null, so unset lists are written as null and come back as null in the
        // constructor.
        super.writeToParcel(out, flags);
        out.writeString(sessionid);
        out.writeString(tgbcstamp);
        out.writeString(categorystamp);
        out.writeString(runadsstamp);
        out.writeString(download);
        out.writeString(upgradeprompt);
        out.writeString(upgradevid);
        out.writeString(mu);
        out.writeString(tn);
        out.writeString(wob);
        out.writeString(verify);
        out.writeString(verifycodeurl);
        out.writeString(imei);
        out.writeList(items);
        out.writeList(extraItems);
    }
}
