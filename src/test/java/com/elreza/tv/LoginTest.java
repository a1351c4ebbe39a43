/*
 * Tests LoginActivity as the detail screen opens it. open runs the API login for 北京 on its own
 * thread, waits for it to end, then launches the screen with the deal extras. One test sends a
 * code and checks the countdown. It then has a wrong code refused with a toast, and finally logs
 * in with the code the server issued, checking is_login and the extras passed on to the order
 * screen. The other test has a too-short number refused, after which the send button is reset.
 */
package com.elreza.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.order.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ShopTestBase {
	/**
	 * A fixed image URL, passed through so the test can check it arrives unchanged in the order
	 * intent.
	 */
	private static final String IMG = "http://127.0.0.1/img/deal_food.png";

	/** The login screen as the detail screen opens it for deal G1001, after 北京 was chosen. */
	private LoginActivity open() throws Exception {
		prefs.edit().putString("cityname", "北京").commit();
		// The login runs off the main thread, and waitFor idles the main looper until the thread
		// ends.
		Thread login = new Thread(() -> WowoApi.getInstance().login(app, "北京"));
		login.start();
		waitFor(() -> !login.isAlive());
		Intent intent = new Intent(app, LoginActivity.class).putExtra("trans_goodsid", "G1001")
				.putExtra("trans_lo", "").putExtra("order_img_url", IMG);
		return launch(intent);
	}

	private static String sendText(LoginActivity activity) {
		return activity.btn_send_identify.getText().toString();
	}

	@Test
	public void theIssuedCodeLogsInAndOpensTheOrder() throws Exception {
		LoginActivity activity = open();
		activity.et_username.setText("13800138000");
		activity.btn_send_identify.performClick();
		// Right after the click the button shows the full 60 seconds and cannot be clicked again.
		assertEquals("发送验证码(60秒)", sendText(activity));
		assertFalse(activity.btn_send_identify.isClickable());
		// Waits for the first tick. The pattern accepts 50 to 59 seconds, so a slow tick still
		// passes.
		waitFor(() -> !sendText(activity).equals("发送验证码(60秒)"));
		assertTrue(sendText(activity).matches("发送验证码\\(5\\d秒\\)"));
		// A code exists on the server once the send request has reached it; the test reads that
		// code back later.
		waitFor(() -> server.codeFor("13800138000") != null);

		// "12345" is not the issued code here: the login is refused with a toast, the loading view
		// hides, and the screen stays open.
		activity.et_identify.setText("12345");
		activity.btn_login.performClick();
		waitFor(() -> activity.loading.getVisibility() == View.GONE);
		assertEquals("手机号或验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.et_identify.setText(server.codeFor("13800138000"));
		activity.btn_login.performClick();
		waitFor(activity::isFinishing);
		activity.timer.cancel(); // the finished screen leaves its countdown running
		assertTrue(prefs.getBoolean("is_login", false));
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("G1001", order.getStringExtra("trans_goodsid"));
		assertEquals("", order.getStringExtra("trans_lo"));
		assertEquals(IMG, order.getStringExtra("order_img_url"));
	}

	/** A refused send resets the countdown at once and shows the server's text. */
	@Test
	public void aRefusedSendResetsTheCountdown() throws Exception {
		LoginActivity activity = open();
		// Seven digits. The button is disabled straight after the click, then re-enabled once the
		// server refuses the number.
		activity.et_username.setText("1380013");
		activity.btn_send_identify.performClick();
		assertFalse(activity.btn_send_identify.isClickable());
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
		assertEquals("发送验证码", sendText(activity));
		assertTrue(activity.btn_send_identify.isClickable());
		assertFalse(activity.identifySended);
		assertEquals(null, activity.timer);
	}
}
