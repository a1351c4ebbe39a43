/*
 * Scales the order activity's submit button up when the watched view gains focus and back down
 * when it loses focus, whatever view that is.
 */
package com.elreza.tv.order;

import android.view.View;

final class ButtonFocusListener implements View.OnFocusChangeListener {
    final OrderActivity activity;

    ButtonFocusListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            OrderUtils.zoomIn(activity.submitButton);
        } else {
            OrderUtils.zoomOut(activity.submitButton);
        }
    }
}
