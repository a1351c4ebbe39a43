/*
 * Treats the keyboard's Done action as a login request: the keyboard is hidden and doLogin runs.
 * Any other action returns false so the widget handles it, while true marks Done as consumed.
 */
package com.elreza.tv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        LoginActivity.hideKeyboard(this.activity, textView);
        LoginActivity.doLogin(this.activity);
        return true;
    }
}
