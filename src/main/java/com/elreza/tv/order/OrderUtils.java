/*
 * Static helpers for the order screens: quantity and limit parsing with fallbacks, a shared price
 * formatter, and short scale animations for focus and touch feedback.
 */
package com.elreza.tv.order;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.elreza.tv.utils.AppConstants;

import java.text.DecimalFormat;

/**
 * 订单相关工具类
 * 
 */
public final class OrderUtils {

	/**
	 * A default-pattern formatter shared by the price displays; its output can hold grouping
	 * commas, which QuantityTextWatcher strips.
	 */
	public static final DecimalFormat PRICE_FORMAT = new DecimalFormat();

	/**
	 * Any unparsable or below-1 value gives 1, so "abc", "-5" and "0" each give 1, while "7" gives
	 * 7.
	 */
	public static int parseQuantity(String value) {
		int quantity;
		try {
			quantity = Integer.parseInt(value);
			if (quantity < 0) {
				quantity = 1;
			}
		} catch (Exception e) {
			quantity = 1;
		}
		return Math.max(quantity, 1);
	}

	/**
	 * A failed parse, a negative first value or a non-positive second value counts as 999, and the
	 * result is the smaller of the two capped at 999. For example, ("5","0") gives 5, ("0","3")
	 * gives 0 and ("2000","x") gives 999.
	 */
	public static int parseLimit(String firstValue, String secondValue) {
		int limit1;
		try {
			limit1 = Integer.parseInt(firstValue);
			if (limit1 < 0) {
				limit1 = 999;
			}
		} catch (Exception e) {
			limit1 = 999;
		}
		int limit2;
		try {
			limit2 = Integer.parseInt(secondValue);
			if (limit2 <= 0) {
				limit2 = 999;
			}
		} catch (Exception e) {
			limit2 = 999;
		}
		return Math.min(999, Math.min(limit1, limit2));
	}

	/**
	 * 放大控件view
	 * 
	 * @param view
	 */
	public static void zoomIn(View view) {
		String message = "view scaleZoom=" + view;
		AppConstants.reset();
		// Grows the view from 1 to 1.2 about its centre over 50 ms and keeps the enlarged size
		// afterwards; zoomOut plays the reverse.
		ScaleAnimation scale = new ScaleAnimation(1,
				1.2f, 1,
				1.2f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(50);
		scale.setFillAfter(true);
		view.startAnimation(scale);
	}

	/**
	 * 缩小控件view
	 * 
	 * @param view
	 */
	public static void zoomOut(View view) {
		String message = "view scaleNarrow=" + view;

		AppConstants.reset();

		ScaleAnimation scale = new ScaleAnimation(
				1.2f, 1,
				1.2f, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);// 当View大小发生变化时，从0.5f, 0.5f也就是住中心开始
		scale.setDuration(50);
		scale.setFillAfter(true);
		view.startAnimation(scale);

	}

}
