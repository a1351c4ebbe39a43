package com.elreza.tv;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.elreza.tv.data.TestDb;
import com.elreza.tv.stub.ShopServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.SAXParserFactory;

/**
 * Runs the app under Robolectric against the stub shop server, which every test of the JVM shares:
 * the app reaches it through the "fortest_server_url" preference, as the code reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected static ShopServer server;
	protected Application app;
	protected SharedPreferences prefs;

	@Before
	public void pointAtServer() throws Exception {
		if (server == null)
			server = ShopServer.start();
		TestDb.reset();
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("wowoPrefs", 0);
		prefs.edit().putString("fortest_server_url", server.url()).commit();
	}

	/** Runs the main looper until the condition holds, while the app's background work goes on. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity that an intent names, as the system would. */
	protected static <T extends Activity> T launch(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		@SuppressWarnings("unchecked")
		T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
		return activity;
	}

	/** Feeds a document to a handler as Utils.fetchAndParse does: namespace-aware. */
	protected static void parse(DefaultHandler handler, String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
