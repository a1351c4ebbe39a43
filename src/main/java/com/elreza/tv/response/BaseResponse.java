/*
 * Holds the four fields that every response shares: cmd, ret, txt and score. They are filled one
 * key at a time through applyField and copied through an Android Parcel. Subclasses extend
 * applyField and the parcel layout by calling the base version first, so these four strings always
 * come first in the parcel.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResponse implements Parcelable {
    protected String cmd;
    protected String ret;
    protected String txt;
    protected String score;

    public final String getCmd() {
        if (cmd == null) {
            return "";
        }
        return cmd.trim();
    }
    
    
    /**
     * Each key is checked on its own. An unknown key or a null key matches nothing and is ignored,
     * and a repeated key overwrites the earlier value.
     */
    public void applyField(String key, String value) {
        if ("cmd".equals(key)) {
            this.cmd = value;
        }
        if ("ret".equals(key)) {
            this.ret = value;
        }
        if ("txt".equals(key)) {
            this.txt = value;
        }
        if("score".equals(key)){
        	this.score = value;
        }
    }


    public final String getRet() {
        if (ret == null) {
            return "";
        }
        return ret.trim();
    }

    public final String getTxt() {
        if (txt == null) {
            return "";
        }
        return txt.trim();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the Parcel constructor below, which reads the same four strings
        // back in sequence.
        out.writeString(cmd);
        out.writeString(ret);
        out.writeString(txt);
        out.writeString(score);
    }

    public static final Creator CREATOR = new BaseResponseCreator();

    public BaseResponse(Parcel in) {
        cmd = in.readString();
        ret = in.readString();
        txt = in.readString();
        score = in.readString();
    }

    public BaseResponse() {

    }
}
