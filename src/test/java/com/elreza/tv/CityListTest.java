/*
 * Robolectric tests of the city picker. They cover its hot and full groups, filtering by pinyin or
 * name, lists stored in prefs, and what choosing a served or an unserved city does.
 */
package com.elreza.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.elreza.tv.entity.City;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityListTest extends ShopTestBase {

	/** Clicks the row of a city in a group, as a user would choose it. */
	private static void choose(CityListActivity activity, int group, int child) {
		ExpandableListAdapter adapter = activity.citylist.getExpandableListAdapter();
		// Builds a fresh row view for the child and clicks it, so the row itself must carry the
		// click listener.
		adapter.getChildView(group, child, false, null, activity.citylist).performClick();
	}

	/** The names the rows of a group show. */
	private static List<String> names(CityListActivity activity, int group) {
		ExpandableListAdapter adapter = activity.citylist.getExpandableListAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getChildrenCount(group); i++)
			names.add(((TextView) adapter.getChildView(group, i, false, null, activity.citylist)
					.findViewById(R.id.citychild)).getText().toString());
		return names;
	}

	@Test
	public void choosingAServedCityLogsInAndOpensTheHome() {
		CityListActivity activity = Robolectric.setupActivity(CityListActivity.class);
		choose(activity, 0, 0); // 北京, the first hot city
		// Prefs and the next intent are read only once the activity is finishing.
		waitFor(activity::isFinishing);
		assertEquals("北京", prefs.getString("cityname", ""));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewGuideActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("firstlogin", false));
	}

	@Test
	public void listsHotAndAllCitiesAndFiltersByPinyinOrName() {
		CityListActivity activity = Robolectric.setupActivity(CityListActivity.class);
		// Unfiltered, the list has two groups, hot cities then all cities, and both are expanded.
		assertEquals(2, activity.citylist.getExpandableListAdapter().getGroupCount());
		assertTrue(activity.citylist.isGroupExpanded(0) && activity.citylist.isGroupExpanded(1));
		assertEquals(Arrays.asList("北京", "上海", "广州", "深圳", "杭州"), names(activity, 0));
		// Pinyin order puts 上海 before 沈阳 before 深圳: shanghai comes before shenyang at a < e, and
		// shenyang before shenzhen at y < z.
		List<String> all = Arrays.asList("北京", "长沙", "成都", "重庆", "大连", "广州", "杭州", "南京", "上海", "沈阳",
				"深圳", "苏州", "天津", "武汉", "西安"); // raw/city sorted by pinyin
		assertEquals(all, names(activity, 1));
		City xi = new City(), xian = new City();
		xi.setPinyin("xi");
		xian.setPinyin("xian");
		assertTrue(xi.compareTo(xian) < 0 && xian.compareTo(xi) > 0); // a prefix sorts first
		// The mixed-case "Sh" still finds three cities, so matching ignores case. Any filter
		// collapses the list into a single group.
		activity.et.setText("Sh");
		assertEquals(1, activity.citylist.getExpandableListAdapter().getGroupCount());
		assertEquals(Arrays.asList("上海", "沈阳", "深圳"), names(activity, 0));
		// A Chinese character filters by city name instead of by pinyin.
		activity.et.setText("上");
		assertEquals(Arrays.asList("上海"), names(activity, 0));
		// A lone space counts as no filter, so both groups and the full list come back.
		activity.et.setText(" ");
		assertEquals(2, activity.citylist.getExpandableListAdapter().getGroupCount());
		assertEquals(all, names(activity, 1));
	}

	@Test
	public void storedListsFromTheBackgroundLoginReplaceTheBundledOnes() {
		// Stored cities are entries that each end with <city>, with code, name and pinyin joined
		// by <->. hotcity names the hot ones.
		prefs.edit().putString("citys", "010<->北京<->beijing<city>021<->上海<->shanghai<city>")
				.putString("hotcity", "上海").commit();
		CityListActivity activity = Robolectric.setupActivity(CityListActivity.class);
		assertEquals(Arrays.asList("上海"), names(activity, 0));
		assertEquals(Arrays.asList("北京", "上海"), names(activity, 1));
		activity.et.setText("bei");
		assertEquals(Arrays.asList("北京"), names(activity, 0));
	}

	@Test
	public void anUnservedCityShowsTheServersTextAndStays() {
		CityListActivity activity = Robolectric.setupActivity(CityListActivity.class);
		// The child index is looked up by name, so the test follows the list's sort.
		choose(activity, 1, names(activity, 1).indexOf("天津"));
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该城市暂未开通", ShadowToast.getTextOfLatestToast());
		// Nothing changes: the screen stays open, no city is saved and no activity starts.
		assertFalse(activity.isFinishing());
		assertFalse(prefs.contains("cityname"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
