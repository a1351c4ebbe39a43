package com.elreza.tv.response;

import android.os.Parcel;

/**
 * Named only by AdvertisementResponseCreator; it carries the base reply fields alone.
 */
public class AdvertisementResponse extends BaseResponse {

	public AdvertisementResponse(Parcel in) {
		super(in);
	}

}
