package com.elreza.tv.entity;

import android.os.Parcel;

/**
 * Named only by FineGroupBuyDetailCreator; it carries no data.
 */
public class FineGroupBuyDetail {

	public FineGroupBuyDetail(Parcel in){
	}

}
