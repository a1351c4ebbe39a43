/*
 * Handler that copies the "cityname" string from each message's data bundle onto the city list
 * activity, then starts a new CityLoginTask.
 */
package com.elreza.tv;

import android.os.Handler;
import android.os.Message;

final class CityNameHandler extends Handler
{

    CityNameHandler(CityListActivity a)
    {
        cityActivity = a;
    }

    public final void handleMessage(Message message)
    {
        cityActivity.cityName = message.getData().getString("cityname");
        (new CityLoginTask(cityActivity)).execute(new Void[] {
            null
        });
    }

    final CityListActivity cityActivity;
}
