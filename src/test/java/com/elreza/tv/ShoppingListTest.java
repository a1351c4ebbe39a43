package com.elreza.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.entity.GroupBuyDetail;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ShoppingListTest extends ShopTestBase {

	/** Logs in to 北京 as choosing it in the city list does: the login off the main thread, then the city kept. */
	@Before
	public void logIn() {
		Thread login = new Thread(() -> WowoApi.getInstance().login(app, "北京"));
		login.start();
		waitFor(() -> !login.isAlive());
		prefs.edit().putString("cityname", "北京").commit();
	}

	static ShoppingListActivity open(Intent intent) throws Exception {
		ShoppingListActivity list = launch(intent.setClass(RuntimeEnvironment.getApplication(), ShoppingListActivity.class));
		waitFor(() -> list.loadingView.getVisibility() == View.GONE);
		return list;
	}

	/** A row of the list (two deals), as the adapter builds it for the screen. */
	static View row(ShoppingListActivity list, int position) {
		return list.adapter.getView(position, null, list.listView);
	}


	@Test
	public void searchShowsCountAndRowsMoreAppendsAndAClickOpensTheDetail() throws Exception {
		ShoppingListActivity list = open(new Intent().putExtra("key", "餐"));
		assertEquals("搜索“餐”共5条结果", list.searchResult.getText().toString());
		assertEquals(2, list.adapter.getCount());
		View first = row(list, 0);
		assertEquals("老北京涮肉", text(first, R.id.left_title));
		assertEquals("￥98", text(first, R.id.left_newprice));
		assertEquals("￥168", text(first, R.id.left_oldprice));
		assertEquals("京味烤鸭坊", text(first, R.id.right_title));
		assertEquals(View.VISIBLE, list.moreText.getVisibility());

		list.moreText.performClick();
		waitFor(() -> list.adapter.getCount() == 3);
		View last = row(list, 2);
		assertEquals("慢时光咖啡", text(last, R.id.left_title));
		assertEquals(View.INVISIBLE, last.findViewById(R.id.right_shopping).getVisibility());
		assertEquals(View.GONE, list.moreText.getVisibility());
		View recycled = list.adapter.getView(1, first, list.listView); // the first row's view scrolled down
		assertEquals(View.NO_ID, recycled.findViewById(R.id.left_shopping).getNextFocusUpId());
		assertEquals(View.NO_ID, recycled.findViewById(R.id.right_shopping).getNextFocusUpId());

		row(list, 0).findViewById(R.id.right_shopping).performClick();
		ShadowLooper.idleMainLooper();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("G1002", ((GroupBuyDetail) detail.getParcelableExtra("info")).getGroupId());
		assertEquals("北京", detail.getStringExtra("city"));
	}

	@Test
	public void topicModeLoadsTheIndexedTopicAndMovingToAnotherReloads() throws Exception {
		// A TV starts out of touch mode, so onCreate can focus the indexed topic; Robolectric starts in touch
		// mode and then leaves it, focusing (and so checking) the first topic. Staying in touch mode keeps it.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		ShoppingListActivity list = open(new Intent().putExtra("index", 4));
		RadioGroup topics = list.findViewById(R.id.category_view2);
		assertEquals(8, topics.getChildCount());
		assertEquals(4, topics.getCheckedRadioButtonId());
		assertEquals("老北京涮肉", text(row(list, 0), R.id.left_title));
		assertEquals(2, list.adapter.getCount());

		RadioButton film = (RadioButton) topics.getChildAt(0);
		assertEquals("电影", film.getText().toString());
		film.performClick();
		waitFor(() -> list.loadingView.getVisibility() == View.GONE);
		assertEquals(1, list.adapter.getCount());
		assertEquals("星光影城", text(row(list, 0), R.id.left_title));
	}

	@Test
	public void aSearchWithoutMatchToastsAndLeavesTheListEmpty() throws Exception {
		ShoppingListActivity list = open(new Intent().putExtra("key", "无此团购"));
		assertEquals("没有找到团购信息哦\n请切换分类试试吧", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.adapter.getCount());
		assertEquals(View.GONE, list.moreText.getVisibility());
	}
}
