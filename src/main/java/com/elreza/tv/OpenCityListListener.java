/*
 * Opens the city list screen when the attached view is clicked, using an explicit intent built
 * with setClass.
 */
package com.elreza.tv;

import android.content.Intent;
import android.view.View;

final class OpenCityListListener
    implements android.view.View.OnClickListener
{

    OpenCityListListener(NewGuideActivity a)
    {
        activity = a;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, CityListActivity.class);
        activity.startActivity(intent);
    }

    final NewGuideActivity activity;
}
