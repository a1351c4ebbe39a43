/*
 * Broadcast receiver for the guide screen. When the intent carries a true "locchange" extra, it
 * shows the stored "cityname" preference and posts message 100001 to the activity's handler; any
 * other intent is ignored.
 */
package com.elreza.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CityChangeReceiver extends BroadcastReceiver
{

    CityChangeReceiver(NewGuideActivity a)
    {
        activity = a;
    }

    public final void onReceive(Context context, Intent intent)
    {
        boolean locChange = intent.getBooleanExtra("locchange", false);
        if(locChange)
        {
            activity.cityName.setText(activity.prefs.getString("cityname", ""));
            activity.handler.sendEmptyMessage(100001);
        }
    }

    final NewGuideActivity activity;
}
