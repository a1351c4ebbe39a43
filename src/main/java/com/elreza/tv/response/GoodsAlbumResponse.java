package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsAlbumResponse extends BaseResponse implements Parcelable {
	private List items;

	

	@Override
	public final void applyField(String name, String value) {
		super.applyField(name, value);

	}

	

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The parcel holds the base fields, then the item list, and the Parcel constructor reads them
	 * back in that order, so change both together.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeList(items);
	}

	public static final Creator CREATOR = new GoodsAlbumResponseCreator();

	public GoodsAlbumResponse(Parcel in) {
		super(in);
		items = in.readArrayList(GoodsAlbumResponse.class
				.getClassLoader());
	}

	public GoodsAlbumResponse() {

	}

}
