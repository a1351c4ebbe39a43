/*
 * Enlarges the given text view to 22 sp while the watched view has focus and returns it to 20 sp
 * when focus leaves; the view passed to the callback is not used.
 */
package com.elreza.tv;

import android.view.View;
import android.widget.TextView;

final class TextSizeFocusListener
    implements android.view.View.OnFocusChangeListener
{

    TextSizeFocusListener(NewGuideActivity a, TextView textview)
    {
        activity = a;
        view = textview;
    }

    public final void onFocusChange(View v, boolean hasFocus)
    {
        if(hasFocus)
            view.setTextSize(22F);
        else
            view.setTextSize(20F);
    }

    final NewGuideActivity activity;
    private final TextView view;
}
