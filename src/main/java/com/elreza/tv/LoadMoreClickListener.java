/*
 * A click on the load-more text posts message 4 to the list handler, which starts an appending
 * load.
 */
package com.elreza.tv;

import android.view.View;

final class LoadMoreClickListener
    implements android.view.View.OnClickListener
{

    LoadMoreClickListener(ShoppingListActivity a)
    {
        activity = a;
    }

    public final void onClick(View view)
    {
        activity.handler.sendEmptyMessage(4);
    }

    final ShoppingListActivity activity;
}
