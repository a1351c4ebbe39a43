/*
 * Tests where LoadingActivity leads after its splash. afterSplash starts it, idles three seconds
 * and returns the recorded intent. With firstlogin unset the city list opens; once firstlogin is
 * false the home screen does.
 */
package com.elreza.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends ShopTestBase {

	private Intent afterSplash() {
		LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
		// The test set is_login to true beforehand, yet it reads false after setup, so the loading
		// screen clears it.
		assertEquals(false, prefs.getBoolean("is_login", true));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return shadowOf(loading).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensCityListLaterRunsTheHome() {
		prefs.edit().putBoolean("is_login", true).commit();
		assertEquals(CityListActivity.class.getName(), afterSplash().getComponent().getClassName());
		prefs.edit().putBoolean("firstlogin", false).commit();
		assertEquals(NewGuideActivity.class.getName(), afterSplash().getComponent().getClassName());
	}
}
