/*
 * Keeps process-wide static values that other code reads and writes directly: font sizes, a
 * refresh flag, screen density, a cache list, preference-style key strings, a log buffer and a
 * pending value.
 */
package com.elreza.tv.utils;

import java.util.ArrayList;

public final class AppConstants {

	public static int[] sizes = { 9, 18 };// 采用的字体大小集

/**
 * Empty, so the crash handler's call just before it kills the process resets nothing.
 */
public static void reset() {
}

public static boolean autoRefresh = true;
// 屏幕分辨率密度
public static float density = 0.0f;

// cache
public static ArrayList cachedList = null;

// 微信支付相关
public static String wxPayDesc = "wx_pay_desc";
public static String wxPayGoodsId = "wx_pay_goodsid";
public static String wxPayShopId = "wx_pay_shopid";
public static String wxPayAmount = "wx_pay_amount";
public static String wxPayOrderId = "wx_pay_orderid";
public static String wxHasWowocoupon = "wx_has_wowocoupon";

// log输出变量
public static StringBuffer logBuffer = new StringBuffer();
// 天气登陆与注册之前的状况值
public static String weatherLoginKey = "weather_login_before";
// 暂存值
public static String pendingValue = null;
}
