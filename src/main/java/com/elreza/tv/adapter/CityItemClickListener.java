/*
 * On click, posts a message with what 0 and the city name under key cityname to the adapter's
 * handler; the adapter uses it for custom cities when both groups exist.
 */
package com.elreza.tv.adapter;

import android.os.Message;
import android.view.View;

/**
 * 城市列表的点击回调
 */
final class CityItemClickListener implements View.OnClickListener {
  final CityExpandableAdapter adapter;
  private final String cityName;
  CityItemClickListener(CityExpandableAdapter adapter,String cityName) {
    this.adapter = adapter;
    this.cityName = cityName;
  }

  public final void onClick(View v) {
    Message msg = new Message();
	msg.what = 0;
	msg.getData().putString("cityname", cityName);
	this.adapter.handler.sendMessage(msg);
  }
}
