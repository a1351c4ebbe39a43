/*
 * Mirrors the left-card listener for the right card: a what-8 message with its GroupBuyDetail
 * stored as a Parcelable under info, sent through the adapter's handler.
 */
package com.elreza.tv.adapter;

import android.os.Message;
import android.view.View;

import com.elreza.tv.entity.GroupBuyDetail;

/**
 * listview item 右侧团购信息的点击回调
 */
final class RightGroupBuyClickListener implements View.OnClickListener {
	private final GroupBuyDetail detail;
	final GroupBuyListAdapter adapter;
	RightGroupBuyClickListener(GroupBuyListAdapter adapter, GroupBuyDetail detail) {
		this.adapter = adapter;
		this.detail = detail;
	}
	
	public final void onClick(View v) {
		Message msg = new Message();
		msg.what = 8;
		msg.getData().putParcelable("info", detail);
		adapter.handler.sendMessage(msg);
	}
	
}
