/*
 * Base for the app's screens: on creation it stores the display density in the shared
 * AppConstants.density, opens the private "wowoPrefs" preferences into prefs for subclasses, and
 * initialises the database through TableBase.
 */
package com.elreza.tv;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.elreza.tv.data.TableBase;
import com.elreza.tv.utils.AppConstants;

public class BaseActivity extends Activity {

	protected SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The density is measured only while the stored value is zero or below, so the first
		// screen created fills it in for every later one.
		if (AppConstants.density <= 0) {
			Display display = this.getWindowManager().getDefaultDisplay();
			DisplayMetrics densityMetrics = new DisplayMetrics();
			display.getMetrics(densityMetrics);
			AppConstants.density = densityMetrics.density;
		}
		prefs = getSharedPreferences("wowoPrefs",
				Context.MODE_PRIVATE);
		TableBase.initDatabase(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppConstants.density <= 0) {
			DisplayMetrics densityMetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay()
					.getMetrics(densityMetrics);
			AppConstants.density = densityMetrics.density;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
