package com.elreza.tv.entity;

import android.os.Parcel;

/**
 * Named only by CouponCreator; it carries no data.
 */
public class Coupon {

	public Coupon(Parcel in){
	}

}
