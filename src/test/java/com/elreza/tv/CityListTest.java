package com.elreza.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CityListTest extends ShopTestBase {

	/** Clicks the row of a city in a group, as a user would choose it. */
	private static void choose(CityListActivity activity, int group, int child) {
		ExpandableListAdapter adapter = activity.citylist.getExpandableListAdapter();
		adapter.getChildView(group, child, false, null, activity.citylist).performClick();
	}

	@Test
	public void choosingAServedCityLogsInAndOpensTheHome() {
		CityListActivity activity = Robolectric.setupActivity(CityListActivity.class);
		choose(activity, 0, 0); // 北京, the first hot city
		waitFor(activity::isFinishing);
		assertEquals("北京", prefs.getString("cityname", ""));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewGuideActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("firstlogin", false));
	}
}
