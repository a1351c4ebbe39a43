/*
 * Mirrors focus onto the view given at construction: that view is shown pressed while the listened
 * view has focus and released when focus leaves.
 */
package com.elreza.tv;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;
    private final View view;

    PasswordFocusListener(LoginActivity loginActivity, View view) {
        this.activity = loginActivity;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.view.setPressed(hasFocus);
    }
}
