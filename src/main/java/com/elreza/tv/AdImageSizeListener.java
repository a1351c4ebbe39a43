package com.elreza.tv;

import android.view.ViewTreeObserver;

final class AdImageSizeListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    AdImageSizeListener(ShoppingListActivity a)
    {
        activity = a;
    }

    /**
     * Runs once: the listener removes itself first, then sets the width to 0.42 times the height
     * and asks for a new layout.
     * For example, 300 px tall gives 126 px wide.
     */
    public final void onGlobalLayout()
    {
        activity.adImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int h = activity.adImage.getHeight();
        int w = (int)(h * 0.42D);
        activity.adImage.getLayoutParams().width = w;
        activity.adImage.requestLayout();
    }

    final ShoppingListActivity activity;
}
