/*
 * Binds a list of strings to single-TextView rows for the search page, reusing a recycled row when
 * one is given.
 */
package com.elreza.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.tv.R;

import java.util.List;

/**
 * 搜索页文字列表listview adapter
 */
public final class SearchTextAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;

	public SearchTextAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		if (convertView == null) {
			textView = (TextView) inflater.inflate(R.layout.view_search_text,
					null);
		} 
		else {
			// The row layout's root is itself a TextView, so a recycled view is cast directly.
			textView = (TextView) convertView;
		}
		// Each item must be a CharSequence, such as a String, or this cast fails.
		textView.setText((CharSequence) items.get(position));
		return textView;
	}
}
