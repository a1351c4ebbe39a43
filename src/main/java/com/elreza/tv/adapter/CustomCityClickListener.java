/*
 * Sends the same what-0 message, with the city name under cityname, as the other city listeners;
 * the adapter attaches it when only the custom-city group exists.
 */
package com.elreza.tv.adapter;

import android.os.Message;
import android.view.View;

/**
 * 已定义城市列表的点击回调
 */
final class CustomCityClickListener implements View.OnClickListener {
  final CityExpandableAdapter adapter;
  private final String cityName;
  CustomCityClickListener(CityExpandableAdapter adapter,String cityName) {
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
