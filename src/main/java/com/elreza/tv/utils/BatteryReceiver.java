/*
 * Collects one battery reading for Utils.collectDeviceInfo. On a battery-changed broadcast it
 * appends level, voltage and temperature to the buffer that method shares with it, then
 * unregisters itself.
 */
package com.elreza.tv.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @describe 电池状态信息采集
 */
final class BatteryReceiver extends BroadcastReceiver {
	
	final Utils utils;
	private final StringBuffer batteryInfo;// 共享的百宝箱
	
	BatteryReceiver(Utils utils, StringBuffer sharedInfo)
	{
		this.utils = utils;
		batteryInfo = sharedInfo;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// The "|dl" marker is also what the collector's wait loop checks, so once it is in the
		// buffer a later broadcast appends nothing.
		if (batteryInfo.toString().contains("|dl")) {
			// 已获取数据就直接返回，不往下继续
			return;
		}
		
		StringBuffer buffer = new StringBuffer();
		// Each missing extra appears as -1; e.g. level 80, voltage 4100 and temperature 300 append
		// "|dl=80,4100,300".
		buffer.append(intent.getIntExtra("level", -1));
		buffer.append(",").append(intent.getIntExtra("voltage", -1));
		buffer.append(",").append(intent.getIntExtra("temperature", -1));
		
		// Locks the shared buffer because the sensor callback appends to it too.
		synchronized (batteryInfo) {
			batteryInfo.append("|dl=").append(buffer);
		}
		// 一次即可，接收到数据后，解除监听
		context.unregisterReceiver(this);
	}
}
