/*
 * Opens the search screen on click, using an explicit intent that carries no extras.
 */
package com.elreza.tv;

import android.content.Intent;
import android.view.View;

final class OpenSearchListener
    implements android.view.View.OnClickListener
{

    OpenSearchListener(NewGuideActivity a)
    {
        activity = a;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    final NewGuideActivity activity;
}
