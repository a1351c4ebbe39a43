/*
 * Supplies thumbnail cells for a grid. Each cell inflates a new layout, sizes its image to a fixed
 * 3:2 box derived from the available width, and loads the item's thumbnail URL into it.
 */
package com.elreza.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.elreza.tv.R;
import com.elreza.tv.entity.Thumimg;
import com.elreza.tv.utils.ConvertUtils;
import com.elreza.tv.view.AsyncImageView;

import java.util.List;

/**
 * 团购信息详情页图片区adapter
 */
public final class GridImageAdapter extends BaseAdapter {

	private List items;//缩略图列表
	LayoutInflater inflater = null;
	AbsListView.LayoutParams itemLayoutParams = null;
	int itemWidth = 0;

	public GridImageAdapter(Context context, List items,int width) {
		this.items = items;
		// Width minus a fixed margin, split into sixths; for example, width 1320 with dpToPx(120)
		// giving 120 yields 200, so every cell is 600 by 400.
		itemWidth = (width-ConvertUtils.dpToPx(120.0F))/6;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemLayoutParams = new AbsListView.LayoutParams(itemWidth*3,itemWidth*2);
	}

	public final int getCount() {
		return items == null?0:items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call inflates a new view.
		convertView = inflater.inflate(R.layout.second_detail_grid_img, null);
		AsyncImageView gridImg = (AsyncImageView) convertView
				.findViewById(R.id.grid_img);
		gridImg.setLayoutParams(itemLayoutParams);
		if(items != null && items.size() > 0){
			gridImg.setImageUrlForced(((Thumimg) items.get(position)).getThumUrl());
		}
		return convertView;
	}
}
