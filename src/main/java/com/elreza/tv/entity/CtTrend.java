package com.elreza.tv.entity;

import android.os.Parcel;

/**
 * Named only by CtTrendCreator; it carries no data.
 */
public class CtTrend {

	public CtTrend(Parcel in){
	}

}
