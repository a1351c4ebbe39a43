/*
 * Rebuilds a GoodsAlbumResponse from a Parcel through its Parcel constructor and allocates typed
 * GoodsAlbumResponse arrays for unparcelling.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsAlbumResponseCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new GoodsAlbumResponse(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GoodsAlbumResponse[size];
	}
}
