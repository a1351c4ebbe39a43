/*
 * Search button handler on the shopping list. During a keyword search it just finishes the list
 * screen; otherwise it opens the search screen.
 */
package com.elreza.tv;

import android.content.Intent;
import android.view.View;

final class ShoppingSearchClickListener
    implements android.view.View.OnClickListener
{

    ShoppingSearchClickListener(ShoppingListActivity a)
    {
        activity = a;
    }

    public final void onClick(View view)
    {
        if(activity.isKeywordSearch)
        {
            activity.finish();
        } else
        {
            Intent intent = new Intent(activity, SearchActivity.class);
            activity.startActivity(intent);
        }
    }

    final ShoppingListActivity activity;
}
