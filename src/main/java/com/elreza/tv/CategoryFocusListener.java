/*
 * Focusing a category button also checks it. The search button's and the load-more text's down,
 * left and right focus moves, and the adapter's focus id, are all pointed at that button.
 */
package com.elreza.tv;

import android.view.View;
import android.widget.RadioButton;

final class CategoryFocusListener
    implements android.view.View.OnFocusChangeListener
{

    CategoryFocusListener(ShoppingListActivity a)
    {
        activity = a;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
        // Losing focus leaves the check state alone, but the navigation targets below are still
        // set to this view.
        if(hasFocus)
            ((RadioButton)view).setChecked(true);
        activity.searchButton.setNextFocusDownId(view.getId());
        activity.searchButton.setNextFocusLeftId(view.getId());
        activity.searchButton.setNextFocusRightId(view.getId());
        activity.moreText.setNextFocusDownId(view.getId());
        activity.moreText.setNextFocusLeftId(view.getId());
        activity.moreText.setNextFocusRightId(view.getId());
        activity.adapter.setFocusId(view.getId());
    }

    final ShoppingListActivity activity;
}
