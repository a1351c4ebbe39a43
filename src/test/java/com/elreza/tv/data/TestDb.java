package com.elreza.tv.data;

/** Robolectric closes every database after a test: each test opens its own. */
public final class TestDb {
	public static void reset() {
		DbHelper.database = null;
	}
}
