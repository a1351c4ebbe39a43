/*
 * Holds session, verification, url and timestamp strings set by field name, plus a WoWoUser object
 * supplied through setUser, on top of RcodeResponse. Parcelling writes the RcodeResponse state
 * first and then this class's fields, and the Parcel constructor reads them back in the same
 * order. The string getters trim their value and return "" instead of null.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elreza.tv.entity.WoWoUser;

public class WoWoUserResponse extends RcodeResponse
{

    public static final Parcelable.Creator CREATOR = new WoWoUserResponseCreator();
    private String sessionId;
    private String verifyUrl;
    private String doUrl;
    private WoWoUser user;
    private String timestamp;
    private String verify;

    public WoWoUserResponse()
    {
        super();
    }

    /**
     * doUrl is read last even though it is declared third, because writeToParcel writes it last;
     * the two orders must match.
     */
    public WoWoUserResponse(Parcel in)
    {
        super(in);
        sessionId = in.readString();
        verifyUrl = in.readString();
        // The cast throws if a value of another type was written in this slot; a user written as
        // null comes back as null.
        user = (WoWoUser) in.readValue(WoWoUserResponse.class.getClassLoader());
        timestamp = in.readString();
        verify = in.readString();
        doUrl = in.readString();
    }

    public final void setUser(WoWoUser user)
    {
        this.user = user;
    }

    @Override
    public final void applyField(String fieldName, String value)
    {
        super.applyField(fieldName, value);
        if ("sessionid".equals(fieldName))
        {
            this.sessionId = value;
        }
        if ("verifyurl".equals(fieldName))
        {
            this.verifyUrl = value;
        }
        // The incoming name is tmstamp, not timestamp.
        if ("tmstamp".equals(fieldName))
        {
            this.timestamp = value;
        }
        if ("verify".equals(fieldName))
        {
            this.verify = value;
        }
        if ("dourl".equals(fieldName))
        {
            this.doUrl = value;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * An unset session id gives "", and " abc " gives "abc"; the other getters here follow the
     * same rule.
     */
    public final String getSessionId()
    {
        return sessionId == null ? "" : sessionId.trim();
    }

    public final String getVerifyUrl()
    {
        return verifyUrl == null ? "" : verifyUrl.trim();
    }

    public final String getTimestamp()
    {
        return timestamp == null ? "" : timestamp.trim();
    }

    public final String getVerify()
    {
        return verify == null ? "" : verify.trim();
    }

    @Override
    public void writeToParcel(Parcel out, int flag)
    {
        // the Parcel constructor reads the parent fields first
        super.writeToParcel(out, flag);
        out.writeString(sessionId);
        out.writeString(verifyUrl);
        // writeValue prefixes a type tag that readValue in the constructor uses to rebuild the
        // user.
        out.writeValue(user);
        out.writeString(timestamp);
        out.writeString(verify);
        out.writeString(doUrl);
    }

}
