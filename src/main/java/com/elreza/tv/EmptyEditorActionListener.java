/*
 * Returns false for every editor action, so the widget's default handling takes over; the stored
 * activity is never touched.
 */
package com.elreza.tv;

import android.view.KeyEvent;
import android.widget.TextView;

final class EmptyEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    EmptyEditorActionListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }
}
