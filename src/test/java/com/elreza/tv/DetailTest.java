/*
 * Robolectric tests of the deal detail screen. A deal opened from the category list fills five
 * tabs, the vendor map follows left and right keys with wrap-around, and Buy opens login. The
 * countdown and the buy button follow a deal's state and close time. Vendors without coordinates,
 * a deal without more details and a goods album parcel round trip are covered too.
 */
package com.elreza.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.elreza.tv.adapter.VendorPagerAdapter;
import com.elreza.tv.entity.GroupBuyDetail;
import com.elreza.tv.entity.Vendor;
import com.elreza.tv.overlay.ItemOverlay;
import com.elreza.tv.response.GoodsAlbumResponse;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;
import org.xml.sax.helpers.AttributesImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@Config(shadows = { DetailTest.RealTabHost.class, DetailTest.RealTabSpec.class })
public class DetailTest extends ShopTestBase {

	/** Robolectric's own TabHost shadow builds every tab's content at once and attaches none: these let the real TabHost run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** Opens the home ad's category list (美食) in 北京 and clicks the left deal of a row, as a user would. */
	private DetailActivity openFromList(int row) throws Exception {
		prefs.edit().putString("cityname", "北京").commit();
		ShoppingListActivity list = ShoppingListTest.open(new Intent().putExtra("id", "29").putExtra("name", "美食"));
		ShoppingListTest.row(list, row).findViewById(R.id.left_shopping).performClick();
		// Runs the main-looper work queued by the click before the started intent is read.
		ShadowLooper.idleMainLooper();
		DetailActivity detail = launch(shadowOf(list).getNextStartedActivity());
		// Right after launch the screen shows its loading text; the wait below lasts until the
		// loading layout is gone.
		assertEquals("正在载入...", detail.loadingText.getText().toString());
		waitFor(() -> detail.loadingLayout.getVisibility() == View.GONE);
		return detail;
	}


	private static View tab(DetailActivity detail, int index) {
		// Tab order used here: 0 goods, 1 map, 2 reminders, 3 prices, 4 more details. The content
		// is read from the current view after switching.
		detail.tabHost.setCurrentTab(index);
		return detail.tabHost.getCurrentView();
	}

	private static void press(DetailActivity detail, int keyCode) {
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void theFiveTabsShowTheServersDealTheVendorSwitchMovesTheMapAndBuyAsksForLogin() throws Exception {
		DetailActivity detail = openFromList(0); // G1001, two vendors
		View goods = tab(detail, 0);
		assertEquals("老北京涮肉", text(goods, R.id.info_vendor_name));
		assertEquals("￥98", text(goods, R.id.info_new_price));
		assertEquals("￥168", text(goods, R.id.info_old_price));
		// The day count may be 5 or 6 depending on when the test runs. The h:m:s parts are not
		// zero-padded, as the countdown test shows.
		assertTrue(text(goods, R.id.info_time).matches("剩余[56]天\\d+:\\d+:\\d+"));

		View map = tab(detail, 1);
		assertEquals("老北京涮肉(建国路店)", text(map, R.id.vendor_name));
		assertEquals("朝阳区建国路88号", text(map, R.id.vendor_address));
		assertEquals("1/2", text(map, R.id.index));
		com.amap.mapapi.map.e controller = ((MapView) map.findViewById(R.id.mapView)).g();
		GeoPoint first = controller.getCenter();
		// E6 coordinates are millionths of a degree, so 39908700 reads as 39.9087.
		assertEquals(39.9087, first.getLatitudeE6() / 1E6, 1E-4);
		assertEquals(116.4600, first.getLongitudeE6() / 1E6, 1E-4);
		// The vendor item must hold focus for the left and right keys to switch vendors.
		assertTrue(map.findViewById(R.id.vendor_item).requestFocus());
		press(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("2/2", text(map, R.id.index));
		assertEquals("老北京涮肉(西单店)", text(map, R.id.vendor_name));
		assertEquals(39.9101, controller.getCenter().getLatitudeE6() / 1E6, 1E-4);
		assertEquals(116.3745, controller.getCenter().getLongitudeE6() / 1E6, 1E-4);
		// Right on the last vendor wraps to the first, and the map centre returns to exactly the
		// first vendor's point.
		press(detail, KeyEvent.KEYCODE_DPAD_RIGHT); // wraps
		assertEquals("1/2", text(map, R.id.index));
		assertEquals(first.getLatitudeE6(), controller.getCenter().getLatitudeE6());
		press(detail, KeyEvent.KEYCODE_DPAD_LEFT); // wraps back
		assertEquals("老北京涮肉(西单店)", text(map, R.id.vendor_name));

		ViewGroup reminders = tab(detail, 2).findViewById(R.id.warning_view);
		assertEquals(2, reminders.getChildCount());
		TextView reminder = (TextView) reminders.getChildAt(0);
		assertEquals("请提前一天电话预约", reminder.getText().toString());
		// 0xFFFF6600 is an opaque orange in ARGB.
		assertEquals(0xFFFF6600, reminder.getCurrentTextColor());

		View prices = tab(detail, 3);
		ViewGroup rows = prices.findViewById(R.id.price_lay);
		// The fourth child is a plain TextView note, unlike the first, which holds cell1 and
		// cell2.
		assertEquals(4, rows.getChildCount());
		assertEquals("鲜切羊肉(每份300克)", text(rows.getChildAt(0), R.id.cell1));
		assertEquals("96元", text(rows.getChildAt(0), R.id.cell2));
		assertEquals("另赠酸梅汤两杯", ((TextView) rows.getChildAt(3)).getText().toString());
		assertEquals("每桌限用一张，不与店内其他优惠同享", text(prices, R.id.info_content));

		View more = tab(detail, 4);
		// The more-details tab loads on its own, so the test waits for its scroll view.
		waitFor(() -> more.findViewById(R.id.second_detail_scroll).getVisibility() == View.VISIBLE);
		ViewGroup sections = more.findViewById(R.id.second_detail_lay);
		assertEquals(2, sections.getChildCount());
		assertEquals("套餐内容", text(sections.getChildAt(0), R.id.title_type));

		// Buy leads to the login screen and carries the goods id along.
		detail.buyButton.performClick();
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("G1001", login.getStringExtra("trans_goodsid"));
		press(detail, KeyEvent.KEYCODE_DPAD_CENTER); // one press: key-down then key-up
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// The down-up pair started exactly one activity, and none is left queued.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	// Builds a vendor from name, la and lo attributes; empty la and lo give a vendor without
	// coordinates.
	private static Vendor vendor(String name, String la, String lo) {
		AttributesImpl a = new AttributesImpl();
		a.addAttribute("", "name", "name", "CDATA", name);
		a.addAttribute("", "la", "la", "CDATA", la);
		a.addAttribute("", "lo", "lo", "CDATA", lo);
		return new Vendor(a);
	}

	@Test
	public void vendorsWithoutCoordinatesStillShowTheirTextsAndLeaveTheMapBe() throws Exception {
		GroupBuyDetail deal = deal("1", 3600);
		DetailActivity detail = launch(new Intent(app, DetailActivity.class).putExtra("info", deal));
		// Waits for the nearby deals load to store its reply before the deal is replaced.
		waitFor(() -> detail.groupBuysResponse != null);
		List vendors = new ArrayList(Arrays.asList(vendor("甲店", "", ""), vendor("乙店", "39.91", "116.37")));
		deal.setShopList(vendors);
		detail.groupBuyDetail = deal;
		// Rebuilds the tabs from the replaced deal, so the map tab shows the two test vendors.
		detail.setupTabs();
		View map = tab(detail, 1);
		assertEquals("甲店", text(map, R.id.vendor_name));
		MapView mapView = map.findViewById(R.id.mapView);
		assertTrue(map.findViewById(R.id.vendor_item).requestFocus());
		press(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("乙店", text(map, R.id.vendor_name));
		// Switching to 乙店 centres the map on its coordinates.
		assertEquals(39.91, mapView.g().getCenter().getLatitudeE6() / 1E6, 1E-4);
		press(detail, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("甲店", text(map, R.id.vendor_name));
		assertEquals("1/2", text(map, R.id.index));
		// Back on 甲店 the texts change but the centre stays at 乙店, since 甲店 has no point to move
		// to.
		assertEquals(39.91, mapView.g().getCenter().getLatitudeE6() / 1E6, 1E-4);
		ItemOverlay overlay = (ItemOverlay) mapView.h().get(0);
		assertThrows(IndexOutOfBoundsException.class, () -> overlay.getItem(0)); // no marker left to draw

		View page = LayoutInflater.from(detail).inflate(R.layout.map_layout, null);
		// A pager over one vendor and one page. The page is returned as it was given, filled with
		// that vendor, and its index reads 1/1.
		VendorPagerAdapter pager = new VendorPagerAdapter(vendors.subList(1, 2), Arrays.asList(page));
		assertEquals(1, pager.getCount());
		assertSame(page, pager.instantiateItem(new ViewPager(detail), 0));
		assertEquals("乙店", text(page, R.id.vendor_name));
		assertEquals("1/1", text(page, R.id.index));
	}

	@Test
	public void aGoodsAlbumKeepsItsStatusThroughAParcel() {
		GoodsAlbumResponse album = new GoodsAlbumResponse();
		album.applyField("ret", "0");
		album.applyField("cmd", "album");
		Parcel parcel = Parcel.obtain();
		album.writeToParcel(parcel, 0);
		// Rewinds the parcel so createFromParcel reads from the start.
		parcel.setDataPosition(0);
		GoodsAlbumResponse copy = (GoodsAlbumResponse) GoodsAlbumResponse.CREATOR.createFromParcel(parcel);
		// ret and cmd, set through applyField, survive the round trip.
		assertEquals("0", copy.getRet());
		assertEquals("album", copy.getCmd());
	}

	@Test
	public void aDealWithoutMoreDetailsSaysSo() throws Exception {
		DetailActivity detail = openFromList(1); // G1003
		View more = tab(detail, 4);
		// The more-details tab settles on a message, with both the spinner and the content hidden.
		waitFor(() -> "暂无更多详情".equals(text(more, R.id.more_detail_loading_text)));
		assertEquals(View.GONE, more.findViewById(R.id.more_detail_loading_bar).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.second_detail_scroll).getVisibility());
	}

	private static GroupBuyDetail deal(String state, long closesInSeconds) {
		AttributesImpl a = new AttributesImpl();
		a.addAttribute("", "id", "id", "CDATA", "G0");
		a.addAttribute("", "groupstate", "groupstate", "CDATA", state);
		// Now is cut to whole seconds, so closetime, written without milliseconds, lies exactly
		// closesInSeconds ahead; for example, 1234567 ms becomes 1234000.
		long now = System.currentTimeMillis() / 1000 * 1000;
		a.addAttribute("", "closetime", "closetime", "CDATA",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now + closesInSeconds * 1000)));
		return new GroupBuyDetail(a);
	}

	/** Shows a deal's goods tab as the screen builds it; returns "button text|enabled|countdown or gone". */
	private static String shown(DetailActivity detail, GroupBuyDetail deal) {
		detail.groupBuyDetail = deal;
		// Builds the goods tab for the deal just set, which fills the buyButton and timeView read
		// below.
		detail.createTabContent("shangpin");
		return detail.buyButton.getText() + "|" + detail.buyButton.isEnabled() + "|"
				+ (detail.timeView.getVisibility() == View.VISIBLE ? detail.timeView.getText() : "gone");
	}

	@Test
	public void theCountdownAndBuyButtonFollowTheStateAndCloseTime() throws Exception {
		GroupBuyDetail unknown = deal("1", 0);
		DetailActivity detail = launch(new Intent(app, DetailActivity.class).putExtra("info", unknown));
		waitFor(() -> detail.groupBuysResponse != null); // the server knows no G0: the screen stays loading

		// 2 days, 3 h, 4 min and 30 s make 183870 s. A second may pass before the tab is built, so
		// 29 or 30 seconds are accepted.
		assertTrue(shown(detail, deal("1", ((2 * 24 + 3) * 60 + 4) * 60 + 30)).matches("马上购买\\|true\\|剩余2天3:4:(29|30)"));
		// Seven days and 30 seconds left is shown as more than seven days.
		assertEquals("马上购买|true|剩余7天以上", shown(detail, deal("1", 7 * 24 * 3600 + 30)));
		// State 1 with the close time passed reads as ended and disabled, with no countdown.
		assertEquals("已经结束|false|gone", shown(detail, deal("1", -60)));
		// State 2 reads sold out and state 3 ended, despite an hour left, so the state outranks
		// the close time.
		assertEquals("已经售完|false|gone", shown(detail, deal("2", 3600)));
		assertEquals("已经结束|false|gone", shown(detail, deal("3", 3600)));
	}
}
