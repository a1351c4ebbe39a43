/*
 * Login screen: the user enters a name, requests an identify code, then submits the name and the
 * code. Requesting a code starts a background task and a 60-second Timer; its ticks count
 * leftSendIdentify down and keep the send button disabled until the count runs out. identifySended
 * switches the focus ring so the disabled button is skipped. Login runs another task guarded by
 * loginDoing; on success it stores is_login and opens OrderActivity with the extras this screen
 * was started with.
 */
package com.elreza.tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.tv.order.OrderActivity;
import com.elreza.tv.response.BaseResponse;
import com.elreza.tv.response.WoWoUserResponse;
import com.elreza.tv.utils.AppConstants;

import java.util.Timer;

/**
 * 登录界面
 * 
 * 
 */
public class LoginActivity extends BaseActivity {

	EditText et_username;
	EditText et_identify;
	Button btn_send_identify;
	Button btn_login;
	LinearLayout loading;
	private Intent intent;
	
	/**
	 * Extras received in onCreate and passed on unchanged to OrderActivity after a successful
	 * login.
	 */
	String orderImageUrl,goodsId,transLocation;

	String username, identifyCode;

	/**
	 * identifySended is true from a code request until the countdown resets; loginDoing blocks a
	 * second login while one is pending and is cleared by onLoginResult.
	 */
	boolean identifySended, loginDoing;

	// in second
	Timer timer;
	int leftSendIdentify;

	Handler handler;

	private View.OnClickListener clickListener;
	SharedPreferences mPrefs;

	/**
	 * Sets the D-pad order as username, send button, identify field, login button, then back to
	 * username, with left and up going the reverse way. Once a code is sent the send button is
	 * unfocusable, so the username and identify fields link to each other directly.
	 */
	final void updateFocusIds() {
		et_username.setNextFocusLeftId(R.id.button_login);
		et_username.setNextFocusUpId(R.id.button_login);
		if (!identifySended) {
			et_username.setNextFocusRightId(R.id.button_send_identify);
			et_username.setNextFocusDownId(R.id.button_send_identify);
		} else {
			et_username.setNextFocusRightId(R.id.edit_identify);
			et_username.setNextFocusDownId(R.id.edit_identify);
		}
		btn_send_identify.setNextFocusLeftId(R.id.edit_username);
		btn_send_identify.setNextFocusUpId(R.id.edit_username);
		btn_send_identify.setNextFocusRightId(R.id.edit_identify);
		btn_send_identify.setNextFocusDownId(R.id.edit_identify);
		if (!identifySended) {
			et_identify.setNextFocusLeftId(R.id.button_send_identify);
			et_identify.setNextFocusUpId(R.id.button_send_identify);
		} else {
			et_identify.setNextFocusLeftId(R.id.edit_username);
			et_identify.setNextFocusUpId(R.id.edit_username);
		}
		et_identify.setNextFocusRightId(R.id.button_login);
		et_identify.setNextFocusDownId(R.id.button_login);
		btn_login.setNextFocusLeftId(R.id.edit_identify);
		btn_login.setNextFocusUpId(R.id.edit_identify);
		btn_login.setNextFocusRightId(R.id.edit_username);
		btn_login.setNextFocusDownId(R.id.edit_username);
	}

	static void hideKeyboard(LoginActivity activity, TextView view) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * A ret of "0" leaves the countdown running. Any other ret, or no response, resets the
	 * countdown so a code can be requested again at once, and shows the response text or the
	 * unknown-error string.
	 */
	static void onSendIdentifyResult(LoginActivity activity, BaseResponse response) {
		AppConstants.reset();
		if (response != null) {
			if (response.getRet().equals("0")) {
				AppConstants.reset();
			} else {
				AppConstants.reset();
				activity.resetCountdown();
				String message = response.getTxt();
				activity.showToast(TextUtils.isEmpty(message) ? activity
						.getString(R.string.error_unknown) : message);
			}
		} else {
			AppConstants.reset();
			activity.resetCountdown();
			activity.showToast(activity.getString(R.string.error_unknown));
		}
	}

	/**
	 * loginDoing and the loading view are cleared before the result is checked, so every outcome
	 * allows another attempt.
	 */
	static void onLoginResult(LoginActivity activity, WoWoUserResponse response) {
		AppConstants.reset();
		activity.loginDoing = false;
		activity.loading.setVisibility(View.GONE);
		if (response != null) {
			if (response.getRet().equals("0")) {
				AppConstants.reset();
				// Sets is_login in the same wowoPrefs file that LoadingActivity clears on start.
				activity.mPrefs.edit().putBoolean("is_login", true).commit();
				Intent orderIntent = new Intent(activity, OrderActivity.class);
				orderIntent.putExtra("trans_goodsid", activity.goodsId);
				orderIntent.putExtra("trans_lo", activity.transLocation);
				orderIntent.putExtra("order_img_url", activity.orderImageUrl);
				// Finishing right after the start keeps this screen out of the back stack.
				orderIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(orderIntent);
				activity.finish();
			} else {
				AppConstants.reset();
				String message = response.getTxt();
				activity.showToast(TextUtils.isEmpty(message) ? activity
						.getString(R.string.error_unknown) : message);
			}
		} else {
			AppConstants.reset();
			activity.showToast(activity.getString(R.string.error_unknown));
		}
	}

	final void showToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
	}

	/**
	 * A positive count shows the disabled background and appends the seconds: for example, 60
	 * gives the send label followed by "(60", the second string and ")". Zero or below restores
	 * the plain, clickable label.
	 */
	final void updateSendButton() {
		if (leftSendIdentify > 0) {
			btn_send_identify
					.setBackgroundResource(R.drawable.selector_login_send_identify_unclickable_bg);
			String second = "(" + leftSendIdentify
					+ this.getString(R.string.second) + ")";
			btn_send_identify.setText(this
					.getString(R.string.send_identify_code) + second);
			btn_send_identify.setClickable(false);
			btn_send_identify.setFocusable(false);
		} else {
			btn_send_identify
					.setBackgroundResource(R.drawable.selector_login_send_identify_clickable_bg);
			btn_send_identify
					.setText(this.getString(R.string.send_identify_code));
			btn_send_identify.setClickable(true);
			btn_send_identify.setFocusable(true);
		}
	}

	final void resetCountdown() {
		AppConstants.reset();
		identifySended = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// -1 sends updateSendButton into its clickable branch.
		leftSendIdentify = -1;
		updateFocusIds();
		updateSendButton();
	}

	/**
	 * A blank name does nothing. Otherwise any earlier timer is cancelled first, so only one
	 * countdown ticks; the new one fires first after one second and then every second.
	 */
	static void sendIdentifyCode(LoginActivity activity) {
		AppConstants.reset();
		String name = activity.et_username.getText().toString().trim();
		if (!TextUtils.isEmpty(name)) {
			activity.username = name;
			new BaseLoginTask(activity).execute(new Void[] { null });
			AppConstants.reset();
			// wait 60 seconds before another code can be requested
			activity.leftSendIdentify = 60;
			if (activity.timer != null) {
				activity.timer.cancel();
				activity.timer = null;
			}
			activity.timer = new Timer();
			activity.timer.schedule(new LoginTimerTask(activity), 1000L, 1000L);
			activity.identifySended = true;
			activity.updateFocusIds();
			activity.updateSendButton();
		}
	}

	static void doLogin(LoginActivity activity) {
		AppConstants.reset();
		// Both fields must be non-blank after trimming; otherwise the call is ignored without a
		// message.
		if (!activity.loginDoing) {
			String name = activity.et_username.getText().toString().trim();
			String code = activity.et_identify.getText().toString().trim();
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
				activity.username = name;
				activity.identifyCode = code;
				new WoWoUserLoginTask(activity).execute(new Void[] { null });
				activity.loginDoing = true;
				activity.loading.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Starting from 60, the sixtieth tick brings the count to 0 and resets the countdown, which
	 * sets it to -1 and re-enables the button.
	 */
	static void onCountdownTick(LoginActivity activity) {
		activity.leftSendIdentify--;
		if (activity.leftSendIdentify <= 0) {
			activity.resetCountdown();
		}
		activity.updateSendButton();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppConstants.reset();
		this.setContentView(R.layout.activity_login);
		
		intent = this.getIntent();
		
		mPrefs = this.getBaseContext().getSharedPreferences("wowoPrefs", MODE_PRIVATE);
		
		// Missing extras leave these null, and they are forwarded as null.
		orderImageUrl = intent.getStringExtra("order_img_url");
		goodsId = intent.getStringExtra("trans_goodsid");
		transLocation = intent.getStringExtra("trans_lo");
		
		handler = new LoginHandler(this);
		clickListener = new LoginClickListener(this);
		identifySended = loginDoing = false;

		// Each side padding is a quarter of the screen width; top and bottom are 80 scaled by
		// density, for example 160 pixels at density 2.
		final DisplayMetrics densityMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(densityMetrics);
		final int width = densityMetrics.widthPixels;
		final float density = densityMetrics.density;

		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		content.setPadding(width / 4, (int) (80 * density), width / 4,
				(int) (80 * density));

		et_username = (EditText) findViewById(R.id.edit_username);
		View username_line = findViewById(R.id.line_username);
		et_username.setOnFocusChangeListener(new UsernameFocusListener(this,
				username_line));
		et_username
				.setOnEditorActionListener(new EmptyEditorActionListener(this));
		et_identify = (EditText) findViewById(R.id.edit_identify);
		View identify_line = findViewById(R.id.line_identify);
		et_identify.setOnFocusChangeListener(new PasswordFocusListener(this,
				identify_line));
		et_identify
				.setOnEditorActionListener(new LoginEditorActionListener(this));
		btn_send_identify = (Button) findViewById(R.id.button_send_identify);
		btn_send_identify.setOnClickListener(clickListener);
		btn_login = (Button) findViewById(R.id.button_login);
		btn_login.setOnClickListener(clickListener);
		loading = (LinearLayout) findViewById(R.id.loading);
		updateFocusIds();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A countdown still running stops with the screen.
		if (timer != null) {
			timer.cancel();
		}
	}

}
