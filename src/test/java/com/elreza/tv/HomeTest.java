/*
 * Tests the home screen against the stub shop server on a run after the first. openHome seeds the
 * city, the first-login flag and the hot words in prefs, builds the activity, and runs the main
 * looper until the background login has written prefs. The first test checks the clock, week,
 * date, city, hot words, ad and topic views, and the prefs the login stored. It then checks that
 * back must be pressed twice to exit and that refreshThread ends on destroy. The second test
 * clicks each entry point and reads the intent Robolectric recorded for it.
 */
package com.elreza.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class HomeTest extends ShopTestBase {
	/**
	 * Kept as a field so the first test can destroy the activity after its back presses and then
	 * check the refresh thread.
	 */
	private ActivityController<NewGuideActivity> controller;

	/**
	 * Opens home as a run after the first does: DelayedResultTask logs in for the stored city, the
	 * topics and the ad are shown, then the background login runs; returns once it has stored its prefs.
	 */
	private NewGuideActivity openHome() {
		// hw as the last run's background login left it
		prefs.edit().putString("cityname", "北京").putBoolean("firstlogin", false).putString("hw", "涮肉,烤鸭")
				.commit();
		controller = Robolectric.buildActivity(NewGuideActivity.class).setup();
		// The seeding above does not set "ts", so its presence shows the background login has
		// written prefs. waitFor keeps idling the main looper while that happens.
		waitFor(() -> prefs.contains("ts"));
		return controller.get();
	}

	/**
	 * The cast throws ClassCastException if the id names a view that is not a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity from, Class<?> screen) {
		// getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
		// call checks the next start. If nothing was started it returns null and getComponent
		// throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void afterLoginHomeIsFilledAndBackTwiceExits() throws Exception {
		// Captured before home opens, so the time check accepts the minute from either before or
		// after loading.
		Date before = new Date();
		Calendar today = Calendar.getInstance();
		NewGuideActivity home = openHome();
		String time = home.timeTextView.getText().toString();
		// If home opens at 09:59:59.9 and this runs at 10:00:00.1, either "09:59" or "10:00"
		// passes.
		assertTrue(time, time.equals(new SimpleDateFormat("HH:mm").format(before))
				|| time.equals(new SimpleDateFormat("HH:mm").format(new Date())));
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one indexes the string; for example
		// Monday is 2, giving index 1, which is 一.
		assertEquals("星期" + "日一二三四五六".charAt(today.get(Calendar.DAY_OF_WEEK) - 1), text(home, R.id.week_txv));
		assertEquals(new SimpleDateFormat("yyyy年M月d日").format(before), text(home, R.id.date_txv));
		assertEquals("北京", home.cityName.getText().toString());
		LinearLayout hot = home.findViewById(R.id.hot_layout);
		// Built from the seeded "hw" value: the first word carries a trailing 、 and the last word
		// has none.
		assertEquals("涮肉、", ((TextView) hot.getChildAt(0)).getText().toString());
		assertEquals("烤鸭", ((TextView) hot.getChildAt(1)).getText().toString());
		// The ad's tag starts with the URL of the stub server, showing that the image address is
		// built from the fortest_server_url pref.
		assertEquals(server.url() + "/img/ad_home.png", home.adView.getTag());
		String[] names = { "电影", "酒店", "旅行", "美容保健", "美食", "生活服务", "网购", "娱乐" };
		int[] icons = { R.drawable.icon_fenlei_dianying, R.drawable.icon_fenlei_jiudian, R.drawable.icon_fenlei_lvyou,
				R.drawable.icon_fenlei_meirong, R.drawable.icon_fenlei_meishi, R.drawable.icon_fenlei_shenghuo,
				R.drawable.icon_fenlei_wanggou, R.drawable.icon_fenlei_yule };
		// For each of the eight topics in order, checks the label, the drawable resource the
		// background was created from, and that the button can take focus.
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], home.cataTxs[i].getText().toString());
			assertEquals(icons[i], shadowOf(home.cateIvs[i].getBackground()).getCreatedFromResId());
			assertTrue(home.cataBtns[i].isFocusable());
		}
		// what the background login stored
		assertEquals("涮肉,烤鸭,电影,KTV,下午茶", prefs.getString("hw", ""));
		assertEquals("北京,上海", prefs.getString("hotcity", ""));
		assertEquals("1<->随时退<item>2<->不可退<item>5<->消费保障<item>6<->物流保障<item>", prefs.getString("ts", ""));
		assertEquals("010<->北京<->beijing<city>021<->上海<->shanghai<city>", prefs.getString("citys", ""));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press returns true, so it is consumed without finishing the screen.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		// Idling two seconds lets the first press expire, so the next press counts as a first
		// press again and only the press after it finishes the screen.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the first press lapses
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
		controller.destroy();
		// Waits up to five seconds for the thread; if it is still alive, the following assertion
		// fails.
		home.refreshThread.join(5000);
		assertFalse(home.refreshThread.isAlive()); // the clock refresh ends with the screen
	}

	@Test
	public void homeOpensEachScreenWithItsExtras() {
		// History entries each end with ☆, including the last.
		prefs.edit().putString("search_history", "烤鸭☆涮肉☆").commit();
		NewGuideActivity home = openHome();
		// Index 4 in the topic arrays is 美食; it is passed on as the "index" extra.
		home.cataBtns[4].performClick(); // 美食
		assertEquals(4, next(home, ShoppingListActivity.class).getIntExtra("index", -1));
		home.adView.performClick();
		Intent category = next(home, ShoppingListActivity.class);
		assertEquals("29", category.getStringExtra("id"));
		assertEquals("美食精选", category.getStringExtra("name"));
		LinearLayout hot = home.findViewById(R.id.hot_layout);
		// Clicking the first hot word searches for 涮肉 and moves it to the front of the history:
		// "烤鸭☆涮肉☆" becomes "涮肉☆烤鸭☆" with no duplicate, and 涮肉 is also stored as searchKey.
		hot.getChildAt(0).performClick();
		assertEquals("涮肉", next(home, ShoppingListActivity.class).getStringExtra("key"));
		assertEquals("涮肉☆烤鸭☆", prefs.getString("search_history", ""));
		assertEquals("涮肉", prefs.getString("searchKey", ""));
		((ViewGroup) hot.getParent()).getChildAt(0).performClick(); // the search button
		next(home, SearchActivity.class);
		home.cityName.performClick();
		next(home, CityListActivity.class);
	}
}
