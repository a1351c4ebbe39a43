package com.elreza.tv;

import android.content.Intent;
import android.view.View;

final class GuideClickListener
    implements android.view.View.OnClickListener
{

    GuideClickListener(NewGuideActivity a)
    {
        activity = a;
    }

    /**
     * The ad opens a category list only when its status is "1". Any other view opens the topic
     * list focused on that view's id, but only once itemList holds data.
     */
    public final void onClick(View view)
    {
        if(view == activity.adView)
        {
            if(activity.advertisement != null && "1".equals(activity.advertisement.getBrowserType()))
            {
                Intent intent = new Intent(activity, ShoppingListActivity.class);
                intent.putExtra("id", activity.advertisement.getId());
                intent.putExtra("name", activity.advertisement.getName());
                activity.startActivity(intent);
            }
        } else
        if(activity.itemList != null && !activity.itemList.isEmpty())
        {
            Intent intent = new Intent(activity, ShoppingListActivity.class);
            // The view id becomes ShoppingListActivity's focus index. An out-of-range id falls
            // back to the first topic there.
            intent.putExtra("index", view.getId());
            activity.startActivity(intent);
        }
    }

    final NewGuideActivity activity;
}
