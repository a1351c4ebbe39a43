/*
 * When the left card of a row is clicked, sends a what-8 message to the list adapter's handler
 * carrying that card's GroupBuyDetail as a Parcelable under key info.
 */
package com.elreza.tv.adapter;

import android.os.Message;
import android.view.View;

import com.elreza.tv.entity.GroupBuyDetail;

/**
 * listview item 左侧团购信息的点击回调
 */
final class LeftGroupBuyClickListener implements View.OnClickListener {
	private final GroupBuyDetail detail;
	final GroupBuyListAdapter adapter;
	LeftGroupBuyClickListener(GroupBuyListAdapter adapter,GroupBuyDetail detail) {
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
