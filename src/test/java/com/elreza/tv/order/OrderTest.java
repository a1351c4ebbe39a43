/*
 * Runs the order screen end to end. openOrder logs in on a separate thread, waits for that thread
 * to end, then launches OrderActivity for deal G1001 and waits until its loading view is hidden.
 * The test checks the fields filled from the goods reply. It then moves the count with the buttons
 * and by typing, and checks that only a valid count lets submit finish the screen and start
 * PlaceOrderActivity. PlaceOrderTest reuses openOrder to reach the same state.
 */
package com.elreza.tv.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elreza.tv.ShopTestBase;
import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.GoodsInfoResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends ShopTestBase {
	static final String PHONE = "13900139000";

	/**
	 * Logs in as the app does (北京, then the phone with the code the server issued) and opens the
	 * order screen for deal G1001 as the login screen opens it, once its goods info is shown.
	 */
	static OrderActivity openOrder() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("wowoPrefs", 0).edit().putString("cityname", "北京").commit();
		Thread login = new Thread(() -> {
			WowoApi api = WowoApi.getInstance();
			api.login(app, "北京");
			// server.codeFor is evaluated inside the lambda, after baseRequest has returned, not
			// when the thread is built.
			api.baseRequest(app, PHONE, "");
			api.userInfo(app, PHONE, server.codeFor(PHONE), "");
		});
		login.start();
		// The login thread must have finished before the activity starts, so the phone and session
		// are already in place when the order screen asks for goods info.
		waitFor(() -> !login.isAlive());
		OrderActivity activity = launch(new Intent(app, OrderActivity.class).putExtra("trans_goodsid", "G1001")
				.putExtra("trans_lo", "").putExtra("order_img_url", "http://127.0.0.1/img/deal_food.png"));
		// Goods info arrives asynchronously; the fields asserted below are only filled once the
		// loading view is GONE.
		waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
		return activity;
	}

	private static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void theCountIsClampedAndSubmitOpensThePlaceOrder() throws Exception {
		OrderActivity activity = openOrder();
		assertEquals("涮肉双人套餐", text(activity.titleView));
		assertEquals("￥98", text(activity.priceView));
		assertEquals(PHONE, text(activity.mobileView));
		assertEquals("可购买数量(1-5):", text(activity.canBuyView));
		assertEquals("支持未消费退款", text((TextView) activity.refundView.getChildAt(0)));
		assertEquals("百万消费保证金", text((TextView) activity.refundView.getChildAt(1)));
		assertEquals("1", text(activity.countEdit));
		assertEquals("￥98", text(activity.totalPriceView));
		// At the minimum count of 1 the minus button is hidden.
		assertEquals(View.INVISIBLE, activity.minusButton.getVisibility());

		// Five clicks from 1 would reach 6; the count stops at the limit of 5 and the plus button
		// hides there.
		for (int i = 0; i < 5; i++)
			activity.plusButton.performClick();
		assertEquals("5", text(activity.countEdit));
		// 5 × 98 = 490.
		assertEquals("￥490", text(activity.totalPriceView));
		assertEquals(View.INVISIBLE, activity.plusButton.getVisibility());
		// A typed value above the limit is replaced by the limit at once.
		activity.countEdit.setText("9");
		assertEquals("5", text(activity.countEdit));
		for (int i = 0; i < 5; i++)
			activity.minusButton.performClick();
		assertEquals("1", text(activity.countEdit));

		// A typed 0 is left in the field and gives a total of ￥0, but submit refuses it with a
		// toast and starts no activity.
		activity.countEdit.setText("0");
		assertEquals("￥0", text(activity.totalPriceView));
		activity.submitButton.performClick();
		assertEquals("最低购买数量为1个", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.countEdit.setText("3");
		// 3 × 98 = 294; a valid count then finishes this screen and passes the count as a string.
		assertEquals("￥294", text(activity.totalPriceView));
		activity.submitButton.performClick();
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("trans_buycount"));
		GoodsInfoResponse goods = next.getParcelableExtra("goodsinfo");
		assertEquals("G1001", goods.getGoodsid());
		// The order id issued with the goods info reaches the next screen unchanged.
		assertEquals(activity.goodsInfo.getOrderid(), goods.getOrderid());
	}
}
