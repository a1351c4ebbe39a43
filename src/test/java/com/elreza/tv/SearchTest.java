/*
 * Tests SearchActivity, which reads "hw" and "search_history" from prefs; open seeds both before
 * building the screen. items copies a grid adapter's contents, and searched takes the next started
 * intent and returns its "key". The tests check that the grids show both lists and that a searched
 * or clicked key moves to the front of the history without duplicates. A blank key is searched but
 * not recorded.
 */
package com.elreza.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTest extends ShopTestBase {

	/** Opens the search screen with the hot words the background login stored and a history. */
	private SearchActivity open(String history) {
		// Hot words are comma-separated and history entries each end with ☆. For example,
		// "烤鸭☆KTV☆" yields two items and no empty third one.
		prefs.edit().putString("hw", "涮肉,烤鸭,电影").putString("search_history", history).commit();
		return Robolectric.setupActivity(SearchActivity.class);
	}

	private static List<Object> items(SearchActivity search, int grid) {
		Adapter adapter = ((AdapterView<?>) search.findViewById(grid)).getAdapter();
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			items.add(adapter.getItem(i));
		return items;
	}

	/** The key of the list screen the last action opened. */
	private static String searched(SearchActivity search) {
		// Consumes the recorded intent, so each call sees the start caused by the most recent
		// action.
		Intent list = shadowOf(search).getNextStartedActivity();
		assertEquals(ShoppingListActivity.class.getName(), list.getComponent().getClassName());
		return list.getStringExtra("key");
	}

	@Test
	public void showsHotWordsAndHistoryAndSearchesTheTypedKey() {
		SearchActivity search = open("烤鸭☆KTV☆");
		assertEquals(View.VISIBLE, search.findViewById(R.id.area_hot).getVisibility());
		assertEquals(Arrays.asList("涮肉", "烤鸭", "电影"), items(search, R.id.hot));
		assertEquals(View.VISIBLE, search.findViewById(R.id.area_history).getVisibility());
		assertEquals(Arrays.asList("烤鸭", "KTV"), items(search, R.id.history));
		search.search.setText("KTV");
		// Triggers the same path as the keyboard's search action.
		search.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("KTV", searched(search));
		// KTV was second and moves to the front: "烤鸭☆KTV☆" becomes "KTV☆烤鸭☆".
		assertEquals("KTV☆烤鸭☆", prefs.getString("search_history", ""));
	}

	@Test
	public void clickedKeysMoveToTheFrontOfTheHistoryWithoutDuplicates() {
		SearchActivity search = open("a☆b☆c☆");
		AdapterView<?> history = search.findViewById(R.id.history);
		AdapterView<?> hot = search.findViewById(R.id.hot);
		history.performItemClick(null, 2, 2); // c
		assertEquals("c", searched(search));
		assertEquals("c☆a☆b☆", prefs.getString("search_history", ""));
		// A hot-word click is also recorded; 涮肉 was not in the history, so it is added at the
		// front.
		hot.performItemClick(null, 0, 0); // 涮肉, new
		assertEquals("涮肉", searched(search));
		assertEquals("涮肉☆c☆a☆b☆", prefs.getString("search_history", ""));
		// Position 2 of the history is now c: "涮肉☆c☆a☆b☆" becomes "c☆涮肉☆a☆b☆".
		history.performItemClick(null, 2, 2); // c again, now second
		assertEquals("c", searched(search));
		assertEquals("c☆涮肉☆a☆b☆", prefs.getString("search_history", ""));
		search.search.setText(" ");
		search.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(" ", searched(search));
		assertEquals("c☆涮肉☆a☆b☆", prefs.getString("search_history", "")); // a blank key stays out
	}
}
