/*
 * Shows a searchable city picker in a panel one third of the screen wide. City lists come from
 * preferences when stored there, otherwise from raw resources. They are parsed into City objects
 * and handed, with the hot cities, to an expandable adapter that also gets a handler bound to this
 * screen. All groups start expanded, and typing in the search box goes to a text watcher.
 */
package com.elreza.tv;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.elreza.tv.adapter.CityExpandableAdapter;
import com.elreza.tv.entity.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class CityListActivity extends BaseActivity {

	ExpandableListView citylist;
	EditText et;
	ArrayList citys;
	ArrayList hotcitys;
	ArrayList filteredcitys;
	LinearLayout loading;
	ExpandableListAdapter adapter;
	String cityName;
	Handler handler = new CityNameHandler(this);

	/**
	 * Reads the whole resource as one string with the line breaks dropped; a read error returns
	 * whatever was read before it.
	 */
	private static String loadRawStringFromRes(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder builder = new StringBuilder();
		String line;

		try {
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
		return builder.toString();
	}

	/**
	 * A stored "hotcity" value is a comma-separated list of names, giving cities that have only a
	 * name; without it the raw hot-city resource is parsed, unsorted.
	 */
	private static ArrayList loadHotCitys(Context context) {
		ArrayList citys = null;
		SharedPreferences prefs = context.getSharedPreferences(
				"wowoPrefs", MODE_PRIVATE);
		String localhotcitystr = prefs.getString("hotcity", "");
		if (TextUtils.isEmpty(localhotcitystr)) {
			citys = parseCities(loadRawStringFromRes(context, R.raw.hotcity),
					false);
		} else {
			citys = new ArrayList();
			String[] hotcitys = localhotcitystr.split(",");
			for (String name : hotcitys) {
				City city = new City();
				city.setName(name);
				citys.add(city);
			}
		}
		return citys;
	}

	/**
	 * Records are separated by "<city>" and fields by "<->", in the order code, name, pinyin;
	 * missing fields stay unset. Input that starts with "<city>" yields a leading City with an
	 * empty code, since split keeps the leading empty piece. Sorting uses City's natural order and
	 * happens only when pinyin is true; empty input returns null.
	 */
	private static ArrayList parseCities(String cityStr, boolean pinyin) {
		if (!TextUtils.isEmpty(cityStr)) {
			ArrayList citys = new ArrayList();
			String[] citystress = cityStr.split("<city>");
			for (String onecitystr : citystress) {
				String[] parts = onecitystr.split("<->");
				if (parts != null) {
					City city = new City();
					if (parts.length > 0) {
						city.setCode(parts[0]);
					}
					if (parts.length > 1) {
						city.setName(parts[1]);
					}
					if (parts.length > 2) {
						city.setPinyin(parts[2]);
					}
					citys.add(city);
				}
			}
			if (pinyin) {
				Collections.sort(citys);
			}
			return citys;
		}
		return null;
	}

	final void expandAllGroups() {
		// The count is read once, before the loop expands anything.
		int groupCount = citylist.getCount();
		for (int i = 0; i < groupCount; i++) {
			citylist.expandGroup(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		Display display = this.getWindowManager().getDefaultDisplay();
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(display.getWidth() / 3,
				LinearLayout.LayoutParams.MATCH_PARENT);
		content.setLayoutParams(params);
		citylist = (ExpandableListView) findViewById(R.id.citylist);
		hotcitys = loadHotCitys(this);
		SharedPreferences prefs = this.getSharedPreferences(
				"wowoPrefs", Activity.MODE_PRIVATE);
		String cityStr = prefs.getString("citys", "");
		// Only the list from the raw resource is sorted; a stored list keeps its stored order.
		boolean pinyin = false;
		if (TextUtils.isEmpty(cityStr)) {
			cityStr = loadRawStringFromRes(this, R.raw.city);
			pinyin = true;
		}
		citys = parseCities(cityStr, pinyin);
		adapter = new CityExpandableAdapter(this, citys, hotcitys, handler);
		citylist.setAdapter(adapter);
		expandAllGroups();
		citylist.setItemsCanFocus(true);
		citylist.setOnGroupClickListener(new CityGroupClickListener(this));
		et = (EditText) findViewById(R.id.citysearch_input);
		et.addTextChangedListener(new CityFilterWatcher(this));
		loading = (LinearLayout) findViewById(R.id.loading);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
