/*
 * Shows one group-buy deal, passed in the launching intent, on a D-pad driven screen. It shows a
 * loading panel, starts a loader thread, and builds five tabs: product, vendor map, tips, price
 * detail and more details. Each tab's view is built in createTabContent from the shared
 * groupBuyDetail, and sizes come from layoutWidth. The tabIds values become the tab indicators'
 * view ids, so each page can point D-pad focus back at its neighbouring tabs. Center or Enter
 * opens ordering or login. Left and right on the vendor row step through the shop list and move
 * the map.
 */
package com.elreza.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;
import com.elreza.tv.adapter.GridImageAdapter;
import com.elreza.tv.overlay.ItemOverlay;
import com.elreza.tv.entity.GroupBuyDetail;
import com.elreza.tv.entity.PriceTable;
import com.elreza.tv.entity.Reminder;
import com.elreza.tv.entity.Thumimg;
import com.elreza.tv.entity.TwolvlInfo;
import com.elreza.tv.entity.TwolvlInfoItem;
import com.elreza.tv.entity.Twolvldetail;
import com.elreza.tv.entity.Vendor;
import com.elreza.tv.order.OrderActivity;
import com.elreza.tv.response.GroupBuysResponse;
import com.elreza.tv.response.TwolvldetailResponse;
import com.elreza.tv.utils.AppConstants;
import com.elreza.tv.utils.ConvertUtils;
import com.elreza.tv.view.AsyncImageView;
import com.elreza.tv.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The map activity base lets the vendor tab host a map view. The activity is also its own focus
 * listener, tab-change listener and content factory, so one object reacts to focus, tab switches
 * and tab creation.
 */
public class DetailActivity extends MapActivity implements View.OnFocusChangeListener, TabHost.OnTabChangeListener,
		TabHost.TabContentFactory {

	// 团购city
	String city;

	// loading的layout
	LinearLayout loadingLayout;
	LinearLayout buyLayout;

	// 左侧ImageView
	ImageView qrCodeImage;
	ImageView okBuyImage;

	FrameLayout controllerLayout;

	// 存放二级详情数据
	GroupBuyDetail groupBuyDetail;

	// 更多详情页中的控件
	View secondDetailView;
	ScrollView secondDetailScroll;
	LinearLayout secondDetailLayout;
	LinearLayout moreDetailLoadingLayout;
	ProgressBar moreDetailLoadingBar;
	TextView moreDetailLoadingText;
	/**
	 * Sizes the product image, the thumbnail row and the grid adapters. It is read when a tab's
	 * content is built, so each size uses whatever value this field holds at that moment.
	 */
	int layoutWidth;
	int layoutHeight;
	// 剩余天数不少于此值时只显示"剩余N天以上"
	int dayThreshold = 7;

	GroupBuysResponse groupBuysResponse;

	TwolvldetailResponse twolvlDetailResponse;
	// 二级详情商户范围数据
	Twolvldetail twolvlDetail;
	// 商户范围序列
	List twolvlInfos;

	// 用户设置的额临时的坐标
	double latitude;
	/**
	 * Along with latitude, it is set in onCreate from the intent's double_lon_lat pair or from the
	 * saved lon_lat preference. Both stay 0.0 when neither source gives a value.
	 */
	double longitude;

	Animation rightInAnimation;
	Animation leftOutAnimation;

	TextView searchView;
	TextView timeView;
	LinearLayout detailLayout;

	Button buyButton;

	// TabHost的Id
	int[] tabIds = { 1001, 1002, 1003, 1004, 1005 };

	/**
	 * All five tabs are added in setupTabs, and their views are built on demand by
	 * createTabContent.
	 */
	TabHost tabHost;
	TabWidget tabWidget;
	RelativeLayout productTab;
	RelativeLayout vendorTab;
	RelativeLayout tipTab;
	RelativeLayout detailTab;
	RelativeLayout moreTab;

	// Tab标题的TextView的Color
	ColorStateList textColors;
	// LayoutInflater用于创建Tab中的控件
	LayoutInflater inflater;
	TextView indexView;

	// 每一条团购价格集合
	List priceTables;
	List thumbImgs;

	TextView vendorName;
	TextView vendorAddress;
	TextView vendorPhone;
	TextView vendorTime;
	LinearLayout vendorItemLayout;
	TextView leftArrow;
	TextView rightArrow;

	// 用于存放众多vendor的序列
	private ArrayList vendors = new ArrayList();
	/**
	 * Created only when the vendor tab is built with a non-empty shop list. The vendor row can
	 * take focus only in that case, so showVendor and switchVendor run only after it exists.
	 */
	private ItemOverlay vendorOverlay = null;

	// 显示当前的vendor的索引；
	private int vendorIndex = 0;

	int tabIndex = 0;

	/**
	 * Read for the is_login flag, the ts service-tag captions and the saved lon_lat coordinates.
	 */
	SharedPreferences prefs;

	// 服务标签编号对应的文字
	private HashMap tagMap;

	/**
	 * Center or Enter reaches this through dispatchKeyEvent. The saved is_login flag picks the
	 * order screen or the login screen. Both targets get the same deal id, an empty trans_lo and
	 * the large image URL. FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already on top of
	 * the stack instead of stacking a copy.
	 */
	protected final void goToOrder() {
		boolean isLogin = prefs.getBoolean("is_login", false);
		if (isLogin) {
			Intent intent = new Intent(DetailActivity.this, OrderActivity.class);
			intent.putExtra("trans_goodsid", groupBuyDetail.getGroupId());
			intent.putExtra("trans_lo", "");
			intent.putExtra("order_img_url", groupBuyDetail.getLargeImg());
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else {
			Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
			intent.putExtra("trans_goodsid", groupBuyDetail.getGroupId());
			intent.putExtra("trans_lo", "");
			intent.putExtra("order_img_url", groupBuyDetail.getLargeImg());
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}

	/**
	 * The map fields are set only when the vendor tab content is built while a deal is present.
	 */
	private MapView mapView;
	private com.amap.mapapi.map.e mapController;
	private List overlays;

	/**
	 * Requires tabHost.setup() to have run, which onCreate does. The addTab order fixes tab
	 * indices 0 to 4, and those indices line up with tabIds and with the tags createTabContent
	 * checks. The change listener is registered after setCurrentTab(0), so selecting the first tab
	 * here does not call onTabChanged.
	 */
	public final void setupTabs() {

		TabHost.TabSpec spec1 = tabHost.newTabSpec("shangpin");
		spec1.setIndicator(productTab);
		spec1.setContent(this);
		tabHost.addTab(spec1);

		TabHost.TabSpec spec2 = tabHost.newTabSpec("shangjia");
		spec2.setIndicator(vendorTab);
		spec2.setContent(this);
		tabHost.addTab(spec2);

		TabHost.TabSpec spec3 = tabHost.newTabSpec("tishi");
		spec3.setIndicator(tipTab);
		spec3.setContent(this);
		tabHost.addTab(spec3);

		TabHost.TabSpec spec4 = tabHost.newTabSpec("xiangqing");
		spec4.setIndicator(detailTab);
		spec4.setContent(this);
		tabHost.addTab(spec4);

		TabHost.TabSpec spec5 = tabHost.newTabSpec("gengduo");
		spec5.setIndicator(moreTab);
		spec5.setContent(this);
		tabHost.addTab(spec5);

		tabHost.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this);
	}

	/**
	 * The shop's coordinate strings are parsed as floats and scaled by one million into integer
	 * microdegrees for the map point. For example, "39.9" becomes about 39900000. Empty or null
	 * coordinates leave geoPoint null, so the overlay is cleared and gets no marker. Clearing
	 * first keeps at most one marker on the map.
	 */
	private void showVendor(final int which) {
		vendorOverlay.clear();
		String lat = ((Vendor) vendors.get(which)).getLatitude();
		String lon = ((Vendor) vendors.get(which)).getLongitude();
		GeoPoint geoPoint = null;

		if (lat != null && !"".equals(lat) && lon != null && !"".equals(lon)) {
			float v1 = Float.parseFloat(lat);
			float v2 = Float.parseFloat(lon);
			geoPoint = new GeoPoint((int) (v1 * 1E6), (int) (v2 * 1E6));
		}
		// Only the first vendor's text fields are filled here, with or without coordinates.
		// switchVendor fills them for every other index.
		if (which == 0) {
			if (geoPoint != null) {
				mapController.a(geoPoint);
			}
			vendorName.setText(((Vendor) vendors.get(which)).getName());
			vendorAddress.setText(((Vendor) vendors.get(which)).getAddress());
			if (!TextUtils.isEmpty(((Vendor) vendors.get(which)).getTel())) {
				vendorPhone.setText("电话：" + ((Vendor) vendors.get(which)).getTel());
			}
			vendorTime.setText(((Vendor) vendors.get(which)).getBusinessHour());

		}
		if (geoPoint != null) {
			OverlayItem overlayItem1 = new OverlayItem(geoPoint, "", "");
			vendorOverlay.addItem(overlayItem1);
		}
	}

	/**
	 * Fills the price-detail tab. D-pad left goes to the tips tab indicator and right goes to the
	 * more-details indicator, which are the neighbours of this tab.
	 */
	private void fillGoodsDetail(View goodsDetailView) {

		goodsDetailView.setNextFocusLeftId(tabIds[2]);
		goodsDetailView.setNextFocusRightId(tabIds[4]);
		LinearLayout price_lay = (LinearLayout) goodsDetailView
				.findViewById(R.id.price_lay);
		price_lay.removeAllViews();
		priceTables = groupBuyDetail.getPriceTables();
		// Each PriceTable row is rendered by its tag. "<td>" rows become a two-cell line, "<tl>"
		// rows become a heading line, and rows with any other tag are skipped.
		if (priceTables != null && priceTables.size() > 0) {

			AppConstants.reset();

			for (int i = 0; i < priceTables.size(); i++) {
				String type = ((PriceTable) priceTables.get(i)).getRowTag();
				String splitStr = ((PriceTable) priceTables.get(i)).getRow();
				String spaceStr = "----" + splitStr;

				AppConstants.reset();

				LinearLayout linearLayout;
				TextView pay, value;
				// For example, the row "Set A<td>x<td>2 pcs<td>98" splits into four parts. The
				// left cell shows "Set A" followed by "2 pcs" in grey, and the right cell shows
				// "98元". The second part is never displayed. With fewer than four parts, the right
				// cell stays as inflated.
				if ("<td>".equals(type)) {
					linearLayout = (LinearLayout) getLayoutInflater().inflate(
							R.layout.price_item, null);
					pay = (TextView) linearLayout.findViewById(R.id.cell1);
					value = (TextView) linearLayout.findViewById(R.id.cell2);

					String[] tds = splitStr.split("<td>");
					if (tds != null) {
						if (tds.length > 2) {
							if (tds[2] != null && !"".endsWith(tds[2])) {
								pay.setText(Html.fromHtml(tds[0]
										+ "<font color=\"#a1a3a5\">" + tds[2]
										+ "</font>"));

							} else {
								pay.setText(tds[0]);
							}
						} else {
							pay.setText(tds[0]);
						}
						if (tds.length > 3) {
							value.setText(tds[3] + "元");
						}

					}
					price_lay.addView(linearLayout);
				} else if ("<tl>".equals(type)) {

					// A heading row shows only the text before the first "<tl>". It is added full
					// width with a 2dp top margin.
					pay = (TextView) getLayoutInflater().inflate(
							R.layout.price_item1, null);
					String[] tds = splitStr.split("<tl>");
					if (tds != null && tds.length > 0) {
						pay.setText(tds[0]);
					}
					LinearLayout.LayoutParams payLayout = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					payLayout.setMargins(0, ConvertUtils.dpToPx(2.0F), 0, 0);
					price_lay.addView(pay, payLayout);
				}

			}

			price_lay.setVisibility(View.VISIBLE);
		} else {
			price_lay.setVisibility(View.GONE);
		}

		TextView info_name = (TextView) goodsDetailView
				.findViewById(R.id.info_name);
		TextView infor_price = (TextView) goodsDetailView
				.findViewById(R.id.infor_price);

		// The text is built as HTML so only the deal price is coloured. For example, firstPrice
		// "100" and price "58" give "价值：100" plus padding, then "窝窝价：58元" with 58 in orange.
		// Either part is left out when its value is empty.
		StringBuilder price = new StringBuilder();

		String orPrice = groupBuyDetail.getFirstPrice();
		if (TextUtils.isEmpty(orPrice) == false) {

			price.append("价值：").append(orPrice).append("     ");
		}
		String price_f = groupBuyDetail.getPrice();
		if (TextUtils.isEmpty(price_f) == false) {

			price.append("窝窝价：")
					.append("<font color=\"#ff9601\">")
					.append(price_f)
					.append("</font>")
					.append("元");
		}

		infor_price.setText(Html.fromHtml(price.toString()));

		info_name.setText(groupBuyDetail.getVendorName());

		TextView info_content = (TextView) goodsDetailView
				.findViewById(R.id.info_content);
		info_content.setText(groupBuyDetail.getNotice());

		LinearLayout small_imgs = (LinearLayout) goodsDetailView
				.findViewById(R.id.small_imgs);
		AsyncImageView s0 = (AsyncImageView) goodsDetailView
				.findViewById(R.id.small_img0);
		AsyncImageView s1 = (AsyncImageView) goodsDetailView
				.findViewById(R.id.small_img1);
		AsyncImageView s2 = (AsyncImageView) goodsDetailView
				.findViewById(R.id.small_img2);
		thumbImgs = groupBuyDetail.getThumbImgs();
		// Only three fixed thumbnail slots exist, so entries past the third are ignored. A null or
		// empty URL leaves its slot as inflated.
		if (thumbImgs != null && thumbImgs.size() > 0) {

			String s_0 = ((Thumimg) thumbImgs.get(0)).getThumUrl();
			if (s_0 != null && !"".equals(s_0)) {
				s0.setImageUrl(s_0);
			}
			if (thumbImgs.size() > 1) {
				String s_1 = ((Thumimg) thumbImgs.get(1)).getThumUrl();
				if (s_1 != null && !"".equals(s_1)) {
					s1.setImageUrl(s_1);
				}
			}
			if (thumbImgs.size() > 2) {
				String s_2 = ((Thumimg) thumbImgs.get(2)).getThumUrl();
				if (s_2 != null && !"".equals(s_2)) {
					s2.setImageUrl(s_2);
				}
			}
			// The row height is 22% of the width that remains after 32dp. For example, with
			// layoutWidth 1280 and 1dp equal to 1px, (1280 - 32) * 0.22 = 274.56, which becomes
			// 274px.
			int width = (int) (((layoutWidth - ConvertUtils.dpToPx(32.0F)) * 0.22));
			small_imgs.getLayoutParams().height = width;
			small_imgs.setVisibility(View.VISIBLE);
		} else {
			small_imgs.setVisibility(View.GONE);
		}

	}

	// which为-1时切换到下一个商户，为0时切换到上一个商户
	private void switchVendor(int which) {
		// The index wraps at both ends. With three shops, "next" from index 2 goes to 0, and
		// "previous" from index 0 goes to 2. Any other value of which keeps the current index and
		// only redraws it.
		if (which == -1) {

			if (vendorIndex < vendors.size() - 1) {
				vendorIndex = vendorIndex + 1;
			} else {
				vendorIndex = 0;
			}
		} else if (which == 0) {
			if (vendorIndex > 0) {
				vendorIndex = vendorIndex - 1;
			} else {
				vendorIndex = vendors.size() - 1;
			}

		}
		showVendor(vendorIndex);
		// A vendor without coordinates leaves the overlay empty, and the map stays where it was.
		if (vendorOverlay.a() > 0) {
			mapController.a(vendorOverlay.getItem(0).b());
		}

		vendorName.setText(((Vendor) vendors.get(vendorIndex)).getName());
		vendorAddress.setText(((Vendor) vendors.get(vendorIndex)).getAddress());
		vendorPhone.setText(((Vendor) vendors.get(vendorIndex)).getTel());
		vendorTime.setText(((Vendor) vendors.get(vendorIndex)).getBusinessHour());
		// The indicator shows the 1-based position, for example "2/3" for vendorIndex 1.
		indexView.setText((vendorIndex + 1) + "/" + vendors.size());
	}

	/**
	 * Fills the tips tab. D-pad left goes to the vendor tab indicator and right goes to the
	 * price-detail indicator. When the deal has no reminders, the layout keeps its inflated
	 * contents.
	 */
	private void fillWarnings(View view) {

		view.setNextFocusLeftId(tabIds[1]);
		view.setNextFocusRightId(tabIds[3]);
		LinearLayout ll_layout = (LinearLayout) view
				.findViewById(R.id.warning_view);

		List reminders = groupBuyDetail.getReminders();

		if (reminders != null && reminders.size() > 0) {
			ll_layout.removeAllViews();
			for (int i = 0; i < reminders.size(); i++) {
				Reminder rm = (Reminder) reminders.get(i);
				String remindStr = rm.getContent().trim();
				String remindColor = rm.getColor().trim();

				if (remindStr != null && !"".equals(remindStr)) {
					TextView rm_view = (TextView) getLayoutInflater().inflate(
							R.layout.reminder_item, null);

					// A missing colour, or one Color.parseColor rejects, falls back to the same
					// pale yellow. A bad colour string therefore never stops the remaining
					// reminders from being added.
					if (remindColor != null && !"".equals(remindColor)) {
						try {
							rm_view.setTextColor(Color.parseColor(remindColor));
						} catch (Exception ex) {
							ex.printStackTrace();
							rm_view.setTextColor(0xFFFBFFB4);
						}

					} else {
						rm_view.setTextColor(0xFFFBFFB4);
					}
					rm_view.setText(remindStr);
					ll_layout.addView(rm_view);
				}
			}
		}
	}

	// 将更多详情的数据填充到页面中
	static void showSecondDetail(DetailActivity activity) {
		// This reads twolvlDetailResponse, so the response must be set before the call, and
		// because it touches views it must run on the main thread. Each top-level info becomes an
		// item with an optional type heading and description. Each nested item adds a block with a
		// title, text and an image grid, and a part whose value is empty is hidden. Left goes to
		// the price-detail indicator, and up goes to this tab's own indicator.
		activity.secondDetailScroll.setNextFocusLeftId(activity.tabIds[3]);
		activity.secondDetailView.setNextFocusUpId(activity.tabIds[4]);
		activity.twolvlDetail = activity.twolvlDetailResponse.getDetail();
		if (activity.twolvlDetail != null) {
			activity.twolvlInfos = activity.twolvlDetail.getItems();
			// Clearing first means a repeated call replaces the items instead of appending a
			// second copy.
			activity.secondDetailLayout.removeAllViews();
			if (activity.twolvlInfos != null && activity.twolvlInfos.size() > 0) {
				for (int i = 0; i < activity.twolvlInfos.size(); i++) {
					TwolvlInfo info = (TwolvlInfo) activity.twolvlInfos.get(i);
					LinearLayout itemLayout = (LinearLayout) activity.getLayoutInflater()
							.inflate(R.layout.second_detail_item, null);
					LinearLayout titleLayout = (LinearLayout) itemLayout
							.findViewById(R.id.title_lay);
					TextView title_type = (TextView) itemLayout
							.findViewById(R.id.title_type);
					TextView title_content = (TextView) itemLayout
							.findViewById(R.id.title_content);
					LinearLayout imgsLayout = (LinearLayout) itemLayout
							.findViewById(R.id.imgs_lay);

					String type = info.getType();
					if (type != null && !"".equals(type)) {
						title_type.setText(info.getType());
						titleLayout.setVisibility(View.VISIBLE);
					} else {
						titleLayout.setVisibility(View.GONE);
					}
					String content = info.getDesc();
					if (content != null && !"".equals(content)) {
						title_content.setText(info.getDesc());
						title_content.setVisibility(View.VISIBLE);
					} else {
						title_content.setVisibility(View.GONE);
					}

					List items = info.getItems();
					if (items != null && items.size() > 0) {
						for (int j = 0; j < items.size(); j++) {
							LinearLayout gridLayout = (LinearLayout) activity.getLayoutInflater()
									.inflate(R.layout.second_detail_item_grid, null);
							TextView img_title = (TextView) gridLayout
									.findViewById(R.id.img_title);
							TextView img_content = (TextView) gridLayout
									.findViewById(R.id.img_content);
							MyGridView img_grid = (MyGridView) gridLayout
									.findViewById(R.id.img_grid);

							String itemContent = ((TwolvlInfoItem) items.get(j)).getContent();
							String itemTitle = ((TwolvlInfoItem) items.get(j)).getTitle();
							List images = ((TwolvlInfoItem) items.get(j)).getItems();

							if (itemContent != null && !"".equals(itemContent)) {
								img_content.setText(itemContent);
								img_content.setVisibility(View.VISIBLE);
							} else {
								img_content.setVisibility(View.GONE);
							}
							if (itemTitle != null && !"".equals(itemTitle)) {
								img_title.setText(itemTitle);
								img_title.setVisibility(View.VISIBLE);
							} else {
								img_title.setVisibility(View.GONE);
							}
							if (images != null && images.size() > 0) {
								img_grid.setVisibility(View.VISIBLE);
								// The grid is made non-focusable, so D-pad focus stays on the
								// scroll view and does not step into the images.
								img_grid.setFocusable(false);
								img_grid.setAdapter(new GridImageAdapter(activity,
										images, activity.layoutWidth));
							} else {
								img_grid.setVisibility(View.GONE);
							}
							imgsLayout.addView(gridLayout);
						}
					}
					activity.secondDetailLayout.addView(itemLayout);
				}
			}
		}
		// The scroll view is shown and the loading panel hidden even when the response has no
		// detail, which leaves an empty page.
		activity.secondDetailScroll.setVisibility(View.VISIBLE);
		activity.moreDetailLoadingLayout.setVisibility(View.GONE);
	}

	// 没有更多详情时显示提示文字
	static void showNoMoreDetail(DetailActivity activity) {
		// Keeps the loading panel visible but hides its spinner, so only the message text remains.
		// It must also run on the main thread.
		activity.secondDetailLayout.setVisibility(View.GONE);
		activity.moreDetailLoadingLayout.setVisibility(View.VISIBLE);
		activity.moreDetailLoadingBar.setVisibility(View.GONE);
		activity.moreDetailLoadingText.setText("暂无更多详情");
	}

	/**
	 * TabHost asks for a tab's view through its tag, the first time that tab is shown. Every tab
	 * except "more" reads groupBuyDetail and shows a bare layout when it is null. The "more" tab
	 * always starts a loader thread for the extra details.
	 */
	@Override
	public View createTabContent(final String tag) {

		View tagView = null;

		if (tag.equalsIgnoreCase("shangpin")) {

			tagView = this.inflater.inflate(R.layout.goods_info, null, false);

			if (groupBuyDetail != null) {
				tagView.setNextFocusRightId(tabIds[1]);
				TextView vendor_name = (TextView) tagView
						.findViewById(R.id.info_vendor_name);

				TextView info_middle_title = (TextView) tagView
						.findViewById(R.id.info_middle_title);
				TextView info_new_price = (TextView) tagView
						.findViewById(R.id.info_new_price);
				TextView info_sold = (TextView) tagView
						.findViewById(R.id.info_sold);
				TextView info_old_price = (TextView) tagView
						.findViewById(R.id.info_old_price);
				TextView comment_score = (TextView) tagView
						.findViewById(R.id.comment_score);
				TextView comment_count = (TextView) tagView
						.findViewById(R.id.comment_count);

				// The ts preference holds pairs joined by "<item>", with key and caption joined by
				// "<->". For example, "1<->A<item>6<->B" maps "1" to "A" and "6" to "B". Any piece
				// that does not split into exactly two parts is skipped.
				String pre_ts = prefs.getString("ts", "");
				tagMap = new HashMap();
				String[] tss = pre_ts.split("<item>");
				if (tss != null && tss.length > 0) {
					for (String ts : tss) {
						String[] val = ts.split("<->");
						if (val.length == 2) {
							tagMap.put(val[0], val[1]);
						}
					}
				}

				TextView ts1 = (TextView) tagView
						.findViewById(R.id.support_yes);

				String to = groupBuyDetail.getTags();

				// Tags are matched as substrings, and all three checks write to the same view. The
				// last match wins, so a tags value of "16" ends up showing tag 6's caption and
				// icon. A caption from tagMap takes precedence over the built-in text.
				if (to != null) {
					if (to.contains("1")) {
						String tu = (String) tagMap.get("1");
						if (tu != null && !"".equals(tu)) {
							ts1.setText(tu);
						} else {
							ts1.setText("支持未消费退款");
						}
						ts1.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(
										R.drawable.icon_informationtag_tuikuan_1),
								null, null, null);
					}
					if (to.contains("2")) {
						String tu = (String) tagMap.get("2");
						if (tu != null && !"".equals(tu)) {
							ts1.setText(tu);
						} else {
							ts1.setText("不支持未消费退款");
						}
						ts1.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(
										R.drawable.icon_informationtag_tuikuan_0),
								null, null, null);
					}
					if (to.contains("6")) {
						String tu = (String) tagMap.get("6");
						if (tu != null && !"".equals(tu)) {
							ts1.setText(tu);
						} else {
							ts1.setText("物流退换货保障");
						}
						ts1.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(
										R.drawable.icon_informationtag_xiaobao_1),
								null, null, null);
					}

					TextView info_long_title = (TextView) tagView
							.findViewById(R.id.info_long_title);
					RatingBar comment_ratingbar = (RatingBar) tagView
							.findViewById(R.id.comment_ratingbar);
					AsyncImageView info_img = (AsyncImageView) tagView
							.findViewById(R.id.info_img);

					// 计算宽度大小
					info_img.getLayoutParams().width = (int) ((layoutWidth - ConvertUtils
							.dpToPx(132.0F)) * 0.42);
					// Both image sides come from the width left after 132dp, at 42% and 28%, which
					// keeps a 3:2 shape. For example, with width 1280 and 1dp equal to 1px, 1148
					// gives 482 by 321px.
					info_img.getLayoutParams().height = (int) ((layoutWidth - ConvertUtils
							.dpToPx(132.0F)) * 0.28);

					info_img.setImageUrl(groupBuyDetail.getLargeImg());
					info_img.setPlaceholderType(2);

					timeView = (TextView) tagView.findViewById(R.id.info_time);

					// Status "1" is on sale. "2" (sold out) and "3" (ended) show a disabled
					// button. Any other status hides both the button and the countdown.
					if (!"1".equals(groupBuyDetail.getStatus())) {
						buyButton.setVisibility(View.GONE);
						timeView.setVisibility(View.GONE);

						if ("2".equals(groupBuyDetail.getStatus())) {
							buyButton.setText("已经售完");
							buyButton.setVisibility(View.VISIBLE);
							buyButton.setEnabled(false);
						}
						if ("3".equals(groupBuyDetail.getStatus())) {
							buyButton.setVisibility(View.VISIBLE);
							buyButton.setText("已经结束");
							buyButton.setEnabled(false);
						}
					} else {
						String countdown = groupBuyDetail.getCloseTime();
						if (countdown == null || "".equals(countdown)) {
							buyButton.setText("马上购买");
							buyButton.setVisibility(View.VISIBLE);
						} else {
							// A countdown that cannot be split is treated as ended. Otherwise the
							// first part is the day count. Below dayThreshold, all four parts are
							// shown, so "3", "05", "12", "09" gives "剩余3天05:12:09". A day count of
							// 7 or more shows only "剩余7天以上".
							String[] times = ConvertUtils.splitCountdown(countdown);
							if (times == null || times[0] == null) {
								timeView.setVisibility(View.GONE);
								buyButton.setVisibility(View.VISIBLE);
								buyButton.setText("已经结束");
								buyButton.setEnabled(false);
							} else {
								if (Integer.parseInt(times[0]) < dayThreshold) {
									timeView.setText("剩余" + times[0] + "天"
											+ times[1] + ":" + times[2] + ":"
											+ times[3]);
								} else {
									timeView.setText(Html.fromHtml("剩余"
											+ dayThreshold + "天以上"));
								}
								timeView.setVisibility(View.VISIBLE);
								buyButton.setText("马上购买");
								buyButton.setVisibility(View.VISIBLE);
								buyButton.setEnabled(true);

								// Pending tick messages are dropped before the next one is queued
								// for one second later, so rebuilding this tab does not stack
								// extra countdown ticks.
								countdownHandler.removeMessages(0);
								Message msg = countdownHandler.obtainMessage(0);
								countdownHandler.sendMessageDelayed(msg, 1000);
							}
						}
					}

					vendor_name.setText(groupBuyDetail.getVendorName());

					info_middle_title.setText(groupBuyDetail.getMainTitle());

					String newPrice = groupBuyDetail.getPrice();
					if (TextUtils.isEmpty(newPrice) == false) {
						info_new_price.setText("￥" + groupBuyDetail.getPrice());
					}

					String sold = groupBuyDetail.getBuyerCount();
					if (TextUtils.isEmpty(sold) == false) {
						info_sold.setText(String.valueOf(sold) + "人购买");
					}

					String old_price = groupBuyDetail.getFirstPrice();
					if (TextUtils.isEmpty(old_price) == false) {
						info_old_price.setText("￥" + old_price);
					}
					// The strike-through flag is added to the paint's existing flags, so the other
					// paint settings are kept, and it is applied even when there is no old price.
					info_old_price.getPaint().setFlags(info_old_price.getPaint().getFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG);

					String commentScores = groupBuyDetail.getCmtScore();
					if (TextUtils.isEmpty(commentScores) == false) {
						comment_score.setText(String.valueOf(commentScores)
								+ "分");
					}
					String comments = groupBuyDetail.getCmtUsers();
					if (TextUtils.isEmpty(comments) == false) {
						comment_count.setText("共" + comments + "人评分");

					}

					info_long_title.setText(groupBuyDetail.getLongTitle());

					// Scores in (0, 5] are shown as they are, and any other number shows five
					// stars. A null or non-numeric score throws inside parseFloat, and the catch
					// leaves the bar as inflated.
					try {
						float ratingValue = Float.parseFloat(commentScores);
						if (ratingValue > 0 && ratingValue <= 5) {
							comment_ratingbar.setRating(ratingValue);
						} else {
							comment_ratingbar.setRating(5f);
						}
					} catch (Exception ex) {

					}
				}
			}

		} else if (tag.equalsIgnoreCase("shangjia")) {
			tagView = this.inflater.inflate(R.layout.map_layout, null, false);
			if (groupBuyDetail != null) {
				// This replaces the field's initial empty list with the deal's shop list, which
				// may be null. Both checks below guard against null.
				vendors = (ArrayList) groupBuyDetail.getShopList();

				mapView = (MapView) tagView.findViewById(R.id.mapView);
				overlays = mapView.h();
				mapController = mapView.g();
				mapController.a(16);
				vendorItemLayout = (LinearLayout) tagView
						.findViewById(R.id.vendor_item);
				vendorName = (TextView) tagView.findViewById(R.id.vendor_name);
				vendorAddress = (TextView) tagView
						.findViewById(R.id.vendor_address);
				vendorPhone = (TextView) tagView
						.findViewById(R.id.vendor_phone);
				vendorTime = (TextView) tagView.findViewById(R.id.vendor_time);
				leftArrow = (TextView) tagView.findViewById(R.id.left_arrow);
				indexView = (TextView) tagView.findViewById(R.id.index);
				rightArrow = (TextView) tagView.findViewById(R.id.right_arrow);
				// The row's focus changes recolour its text through onFocusChange, and onKeyDown
				// uses its focus to route left and right presses to switchVendor.
				vendorItemLayout.setOnFocusChangeListener(DetailActivity.this);
				if (vendors != null && vendors.size() > 0) {

					vendorItemLayout.setVisibility(View.VISIBLE);
					// The row takes focus only when there is more than one shop to switch between.
					if (vendors.size() > 1) {
						vendorItemLayout.setFocusable(true);
					} else {
						vendorItemLayout.setFocusable(false);
					}
				} else {
					vendorItemLayout.setVisibility(View.GONE);
				}

				if (vendors != null && !vendors.isEmpty()) {
					Drawable boyDrawable = getResources().getDrawable(
							R.drawable.moren);
					vendorOverlay = new ItemOverlay(boyDrawable);
					int vendor_count = vendors.size();

					// On the first build vendorIndex is 0, so this fills the first shop's text and
					// marker before the overlay is attached to the map.
					showVendor(vendorIndex);
					overlays.add(vendorOverlay);
					indexView.setText("1" + "/" + vendor_count);
				}
			}
		} else if (tag.equalsIgnoreCase("tishi")) {
			tagView = inflater.inflate(R.layout.warning_view, null, false);

			if (groupBuyDetail != null) {
				fillWarnings(tagView);
			}
		} else if (tag.equalsIgnoreCase("xiangqing")) {
			tagView = inflater.inflate(R.layout.price_list, null, false);

			if (groupBuyDetail != null) {
				fillGoodsDetail(tagView);
			}
		} else if (tag.equalsIgnoreCase("gengduo")) {

			secondDetailView = inflater.inflate(R.layout.second_detail, null,
					false);
			secondDetailScroll = (ScrollView) secondDetailView
					.findViewById(R.id.second_detail_scroll);
			secondDetailLayout = (LinearLayout) secondDetailView
					.findViewById(R.id.second_detail_lay);

			moreDetailLoadingLayout = (LinearLayout) secondDetailView
					.findViewById(R.id.more_detail_loading);
			moreDetailLoadingBar = (ProgressBar) secondDetailView
					.findViewById(R.id.more_detail_loading_bar);
			moreDetailLoadingText = (TextView) secondDetailView
					.findViewById(R.id.more_detail_loading_text);

			// The loader runs off the main thread. The views looked up above are stored in fields
			// first, because showSecondDetail and showNoMoreDetail use those fields.
			Message loadingMsg = new Message();
			GroupBuyDetailLoader loader = new GroupBuyDetailLoader(this,
					loadingMsg);
			new Thread(loader).start();

			tagView = secondDetailView;

		}

		return tagView;

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Center and Enter open the order flow from anywhere except the search view, which
			// keeps its own click handling, while the buy button is enabled. Only the key-down
			// opens it, so one press opens it once.
			if (searchView.isFocused() == false && buyButton.isEnabled()) {
				AppConstants.reset();
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					goToOrder();

				// Returning true for both key-down and key-up keeps the event away from the
				// focused view. This stops the buy button's own click listener from firing as
				// well.
				return true;
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * The order below matters. The tab indicators and views are created and tabHost.setup() is
	 * called before any tab can be added. The deal and coordinates are read from the intent. The
	 * loading panel is shown before the background loader starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.detail_activity);

		textColors = getResources().getColorStateList(R.color.txt_color);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);

		// The tab widget is found by its position inside the tab host's first child, so this
		// depends on the child order in detail_activity.
		FrameLayout tabH = (FrameLayout) tabHost.getChildAt(0);
		TabWidget tab_widget = (TabWidget) tabH.getChildAt(2);

		productTab = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tab_widget, false);
		TextView tabTitle1 = (TextView) productTab.findViewById(R.id.title);
		tabTitle1.setText("商品信息");
		tabTitle1.setTextColor(textColors);
		// Each indicator takes its fixed id from tabIds, which the tab pages and focus handlers
		// use as next-focus targets.
		productTab.setId(tabIds[0]);

		vendorTab = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tab_widget, false);
		TextView tabTitle2 = (TextView) vendorTab.findViewById(R.id.title);
		tabTitle2.setText("商家位置");
		tabTitle2.setTextColor(textColors);
		vendorTab.setId(tabIds[1]);

		tipTab = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tab_widget, false);
		TextView tabTitle3 = (TextView) tipTab.findViewById(R.id.title);
		tabTitle3.setText("温馨提示");
		tabTitle3.setTextColor(textColors);
		tipTab.setId(tabIds[2]);

		detailTab = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tab_widget, false);
		TextView tabTitle4 = (TextView) detailTab.findViewById(R.id.title);
		tabTitle4.setText("本单详情");
		tabTitle4.setTextColor(textColors);
		detailTab.setId(tabIds[3]);

		moreTab = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tab_widget, false);
		TextView tabTitle5 = (TextView) moreTab.findViewById(R.id.title);
		tabTitle5.setText("更多详情");
		tabTitle5.setTextColor(textColors);
		moreTab.setId(tabIds[4]);

		detailLayout = (LinearLayout) findViewById(R.id.detail_lay);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_detail);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		loadingText = (TextView) findViewById(R.id.loading_text);

		buyLayout = (LinearLayout) findViewById(R.id.buy_lay);
		buyButton = (Button) findViewById(R.id.buy);

		buyButton.setOnClickListener(new DetailButtonClickListener(this));
		qrCodeImage = (ImageView) findViewById(R.id.ma);
		okBuyImage = (ImageView) findViewById(R.id.ok_buy);
		controllerLayout = (FrameLayout) findViewById(R.id.controller);

		searchView = (TextView) findViewById(R.id.search);
		searchView.setFocusable(true);
		searchView.setOnClickListener(new SearchClickListener(this));

		buyButton.setOnFocusChangeListener(this);
		searchView.setOnFocusChangeListener(this);

		leftOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.left_out);
		rightInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.right_in);

		rightInAnimation.setAnimationListener(new ShowAnimationListener(this));
		leftOutAnimation.setAnimationListener(new HideAnimationListener(this));

		detailLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutSizeListener(this));

		this.inflater = this.getLayoutInflater();
		// setup() must run before addTab in setupTabs, because this TabHost is not hosted by a
		// TabActivity.
		tabHost.setup();

		prefs = this.getSharedPreferences("wowoPrefs", MODE_PRIVATE);

		Intent intent = getIntent();
		// If this extra is missing, groupBuyDetail stays null and each tab that reads it shows a
		// bare layout.
		groupBuyDetail = (GroupBuyDetail) intent.getParcelableExtra("info");
		city = intent.getStringExtra("city");

		double lonLat[] = intent.getDoubleArrayExtra("double_lon_lat");
		prefs = this.getBaseContext().getSharedPreferences("wowoPrefs", MODE_PRIVATE);

		// The intent array is ordered longitude first and latitude second. The saved preference
		// uses the same order, for example "116.4,39.9".
		if (lonLat != null && lonLat.length == 2) {
			longitude = lonLat[0];
			latitude = lonLat[1];
		} else {
			// 用户设置的额临时的坐标
			String user_lon_lat = prefs.getString("lon_lat", "");

			if (!TextUtils.isEmpty(user_lon_lat)) {

				String[] from_location = user_lon_lat.split(",");
				longitude = Double.parseDouble(from_location[0]);
				latitude = Double.parseDouble(from_location[1]);
			}

		}

		loadingLayout.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		loadingText.setText("正在载入...");

		Message loadingMsg = new Message();
		NearbyGroupBuysLoader loader = new NearbyGroupBuysLoader(this,
				loadingMsg);
		new Thread(loader).start();

	}

	/**
	 * The buy button and the search view share one highlight on the current tab's indicator. Each
	 * sets its next-focus targets to that indicator when it gains focus. On losing focus, each
	 * clears the highlight only if the other one is not focused.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (tabHost.getCurrentTabView() != null) {
			RelativeLayout currentTabView = (RelativeLayout) tabHost
					.getCurrentTabView();
			int currentTabId = currentTabView.getId();

			switch (v.getId()) {
			case R.id.buy:
				if (hasFocus) {
					v.setNextFocusRightId(currentTabId);
					v.setNextFocusDownId(currentTabId);

					currentTabView.getChildAt(0)
							.setBackgroundResource(R.drawable.xz);
				} else {
					if (!searchView.isFocused()) {
						currentTabView.getChildAt(0)
								.setBackgroundResource(R.drawable.detail_change_bg);
					}

				}
				break;
			case R.id.search:
				if (hasFocus) {
					v.setNextFocusLeftId(currentTabId);
					v.setNextFocusDownId(currentTabId);
					currentTabView.getChildAt(0)
							.setBackgroundResource(R.drawable.xz);
				} else {
					if (!buyButton.isFocused()) {
						currentTabView.getChildAt(0)
								.setBackgroundResource(R.drawable.detail_change_bg);
					}
				}
				break;

			// The focused vendor row highlights the tab and turns its text yellow. Losing focus
			// restores the normal tab background and white text.
			case R.id.vendor_item:

				AppConstants.reset();
				if (hasFocus) {
					currentTabView.getChildAt(0)
							.setBackgroundResource(R.drawable.xz);
					indexView.setTextColor(0xFFFFFB8D);
					vendorName.setTextColor(0xFFFFFB8D);
					vendorAddress.setTextColor(0xFFFFFB8D);
					vendorPhone.setTextColor(0xFFFFFB8D);
					vendorTime.setTextColor(0xFFFFFB8D);

				} else {
					currentTabView.getChildAt(0)
							.setBackgroundResource(R.drawable.detail_change_bg);
					indexView.setTextColor(0xFFFFFFFF);
					vendorName.setTextColor(0xFFFFFFFF);
					vendorPhone.setTextColor(0xFFFFFFFF);
					vendorTime.setTextColor(0xFFFFFFFF);
					vendorAddress.setTextColor(0xFFFFFFFF);
				}
				break;
			}

		}
	}

	/**
	 * Left and right are used only while the vendor row has focus, and vendorItemLayout stays null
	 * until the vendor tab is built. When the row is not focused, the left case falls through the
	 * right check into the default.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (event.getKeyCode()) {

		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (vendorItemLayout != null && vendorItemLayout.isFocused()) {
				switchVendor(0);
				return true;
			}
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (vendorItemLayout != null && vendorItemLayout.isFocused()) {
				switchVendor(-1);
				return true;
			}

		default:
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onTabChanged(String tabId) {

		AppConstants.reset();
	}

	/**
	 * These handlers are created as field initialisers while the activity is constructed, before
	 * onCreate. So countdownHandler already exists when the product tab schedules its first tick.
	 */
	Handler countdownHandler = new CountdownHandler(this);
	Handler detailHandler = new DetailMessageHandler(this);
	Handler mainHandler = new DetailAnimationHandler(this);
	ProgressBar loadingBar;
	TextView loadingText;

}
