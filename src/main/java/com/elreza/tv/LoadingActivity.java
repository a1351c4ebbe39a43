/*
 * Splash screen: shows its layout, schedules LoadingNavigator to run three seconds later, and
 * stores is_login as false straight away.
 */
package com.elreza.tv;

import android.os.Bundle;
import android.os.Handler;

/**
 * 启动页面
 * 
 */
public class LoadingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		new Handler().postDelayed(new LoadingNavigator(this), 3000);
		prefs.edit().putBoolean("is_login", false).commit();
	}
}
