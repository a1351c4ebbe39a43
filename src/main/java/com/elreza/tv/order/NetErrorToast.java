/*
 * Shows the shared network error string as a short toast; the goods info and place order tasks
 * call it when no reply arrives.
 */
package com.elreza.tv.order;

import android.content.Context;
import android.widget.Toast;

import com.elreza.tv.R;

/**
 * 显示网络错误提示
 * 
 */
public final class NetErrorToast {

	/**
	 * 显示网络错误提示
	 * 
	 * @param context
	 */
	public static void showNetError(Context context) {
		Toast.makeText(context, context.getResources().getString(R.string.netErrorInfo), Toast.LENGTH_SHORT).show();
	}
	
}
