/*
 * Carries a session id and url set by field name, plus a Twolvldetail object supplied through
 * setDetail, on top of BaseResponse. Parcelling writes the base state, then the two strings, then
 * the detail, and the Parcel constructor reads them back in that order.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elreza.tv.entity.Twolvldetail;

public class TwolvldetailResponse extends BaseResponse
{

    public static final Parcelable.Creator CREATOR = new TwolvldetailResponseCreator();
    private String sessionId;
    private String url;
    private Twolvldetail detail;

    public TwolvldetailResponse()
    {
        super();
    }

    /**
     * Read order matches writeToParcel; readValue uses this class's loader to rebuild detail, and
     * the cast throws if a value of another type was written there.
     */
    public TwolvldetailResponse(Parcel in)
    {
        super(in);
        sessionId = in.readString();
        url = in.readString();
        detail = (Twolvldetail) in.readValue(TwolvldetailResponse.class.getClassLoader());
    }

    public final void setDetail(Twolvldetail detail)
    {
        this.detail = detail;
    }

    @Override
    public final void applyField(String fieldName, String value)
    {
        super.applyField(fieldName, value);
        if ("sessionid".equals(fieldName))
        {
            this.sessionId = value;
        }
        if( "url".equals(fieldName)){
            this.url = value;
        }
    }

    /**
     * May be null, since only setDetail and the Parcel constructor assign it.
     */
    public final Twolvldetail getDetail()
    {
        return detail;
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
        out.writeString(sessionId);
        out.writeString(url);
        // writeValue records a type tag before the value so that readValue can tell which kind to
        // rebuild.
        out.writeValue(detail);
    }
}
