/*
 * Adds a result code to BaseResponse, taken from the rcode field in applyField and carried through
 * parcels after the base state.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RcodeResponse extends BaseResponse
{

    public static final Parcelable.Creator CREATOR = new RcodeResponseCreator();
    protected String rcode;

    public RcodeResponse()
    {
        super();
    }

    /**
     * Reads rcode after the base fields, matching writeToParcel; subclasses then read their own
     * fields after it.
     */
    public RcodeResponse(Parcel in)
    {
        super(in);
        rcode = in.readString();
    }

    @Override
    public void applyField(String fieldName, String value)
    {
        super.applyField(fieldName, value);
        if ("rcode".equals(fieldName))
        {
            this.rcode = value;
        }
    }

    /**
     * Returns "" when no rcode was set, and otherwise trims surrounding whitespace.
     */
    public String getRcode() {
        return rcode == null ? "" : rcode.trim();
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag)
    {
        super.writeToParcel(out, flag);
        out.writeString(rcode);
    }

}
