/*
 * Handles a category radio button being checked. It sets the activity's categoryId from the topic
 * at index checkedId and then starts a fresh first-page load; the button's view id is the topic's
 * index in topics.
 */
package com.elreza.tv;

import android.widget.RadioGroup;

import com.elreza.tv.entity.Topic;

final class CategoryCheckedListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    CategoryCheckedListener(ShoppingListActivity a)
    {
        activity = a;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        activity.adapter.notifyDataSetChanged();
        activity.categoryId = ((Topic)activity.topics.get(checkedId)).getId();
        activity.showLoading();
        activity.loadData(false);
    }

    final ShoppingListActivity activity;
}
