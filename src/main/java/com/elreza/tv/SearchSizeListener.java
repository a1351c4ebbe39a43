/*
 * Keeps the search view's right margin equal to 20 dp plus the reported width, but only when both
 * the reported width and height are positive.
 */
package com.elreza.tv;

import android.widget.LinearLayout;

import com.elreza.tv.view.SizeChangedListener;

final class SearchSizeListener
    implements SizeChangedListener
{

    SearchSizeListener(SearchActivity a)
    {
        activity = a;
    }

    public final void onSizeChanged(int w, int h)
    {
        if(w > 0 && h > 0)
        {
            // The 20 dp are converted with the screen density. For example, at density 1.5 with w
            // = 100, right is 30 and the margin becomes 130.
            int right = (int)(activity.density * 20F);
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)activity.search.getLayoutParams();
            // The params are reapplied only when the margin actually changes, which avoids a
            // relayout on every callback.
            if(params.rightMargin != right + w)
            {
                params.rightMargin = right + w;
                activity.search.setLayoutParams(params);
            }
        }
    }

    final SearchActivity activity;
}
