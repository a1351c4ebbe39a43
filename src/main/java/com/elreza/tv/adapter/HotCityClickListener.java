/*
 * Posts a what-0 message carrying the clicked hot city's name under cityname to the adapter's
 * handler, the same message the custom-city listeners send.
 */
package com.elreza.tv.adapter;

import android.os.Message;
import android.view.View;

/**
 * 热门城市的点击回调
 */
final class HotCityClickListener implements View.OnClickListener {
  final CityExpandableAdapter adapter;

  private final String cityName;

  HotCityClickListener(CityExpandableAdapter adapter,String cityName) {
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
