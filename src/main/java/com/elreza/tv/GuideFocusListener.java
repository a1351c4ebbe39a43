package com.elreza.tv;

import android.view.View;

import com.elreza.tv.view.PressScaleAnimator;

final class GuideFocusListener
    implements android.view.View.OnFocusChangeListener
{

    GuideFocusListener(NewGuideActivity a)
    {
        activity = a;
    }

    /**
     * A new animator is built on every focus change and replaces the previous one in scaleAnimator. Only
     * views with ids below 8 have a category button to recolour; other views just scale.
     */
    public final void onFocusChange(View view, boolean focused)
    {
        activity.scaleAnimator = new PressScaleAnimator(activity, view);
        if(focused)
        {
            activity.scaleAnimator.playPress();
            // The view id indexes cataBtns and both colour arrays, so each must hold at
            // least 8 entries.
            if(view.getId() < 8)
                activity.cataBtns[view.getId()].setBackgroundColor(activity.getResources().getColor(activity.focusBgColors[view.getId()]));
        } else
        {
            activity.scaleAnimator.playRelease();
            if(view.getId() < 8)
                activity.cataBtns[view.getId()].setBackgroundColor(activity.getResources().getColor(activity.bgColors[view.getId()]));
        }
    }

    final NewGuideActivity activity;
}
