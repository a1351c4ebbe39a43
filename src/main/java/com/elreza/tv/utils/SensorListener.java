/*
 * Records one accelerometer sample for Utils.collectDeviceInfo: a reading appends x, y and z to
 * the shared buffer behind a "|zl=" marker unless one is already there, and every call unregisters
 * the listener afterwards so further events stop.
 */
package com.elreza.tv.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * @describe 传感器信息收集
 */
final class SensorListener implements SensorEventListener {
	
	final Utils utils;
	
	private final StringBuffer sharedInfo;
	
	private final SensorManager sensorManager;
	
	SensorListener(Utils utils, StringBuffer buffer, SensorManager manager)
	{
		this.utils = utils;
		sharedInfo = buffer;
		sensorManager =manager;
	}
	
	/**
	 * 当传感器更新时回调
	 */
	@Override
	public final void onSensorChanged(SensorEvent event) {
		// For the accelerometer, values 0 to 2 are the x, y and z axes.
		float xAxis = event.values[0];
		float yAxis = event.values[1];
		float zAxis = event.values[2];
		
		// 不包含字符串"|zl"才拼串，这样是有可能获得多次重力数值的，获取不到第一个，获取其他任意一个就行
		if (!sharedInfo.toString().contains("|zl")) {
			// E.g. 0.1, 9.8 and 0.2 append "|zl=0.1,9.8,0.2".
			StringBuffer buffer = new StringBuffer();
			buffer.append(xAxis);
			buffer.append(",").append(yAxis);
			buffer.append(",").append(zAxis);
			
			synchronized (sharedInfo) {
				sharedInfo.append("|zl=").append(buffer);
			}
		}
		// 解除监听
		sensorManager.unregisterListener(this);
		
	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
}
