package com.elreza.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elreza.tv.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start: kept out of the normal test run (run it with -Dtest=StartExample). It does the
 * host's part and no more: starts the stub shop server, points the app at it through the
 * "fortest_server_url" preference, launches the launcher activity, lets the splash pass and prints
 * the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		ShopServer server = ShopServer.start();
		try {
			RuntimeEnvironment.getApplication().getSharedPreferences("wowoPrefs", 0).edit()
					.putString("fortest_server_url", server.url()).commit();
			Activity loading = Robolectric.setupActivity(LoadingActivity.class);
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			Intent next = shadowOf(loading).getNextStartedActivity();
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity shown = Robolectric.buildActivity(screen, next).setup().get();
			ShadowLooper.idleMainLooper();
			StringBuilder out = new StringBuilder("Screen: " + screen.getSimpleName() + "\n");
			texts(shown.getWindow().getDecorView(), out);
			System.out.println(out);
		} finally {
			server.stop();
		}
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append("  ").append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}
}
