package com.elreza.tv;

import android.view.View;

import com.elreza.tv.utils.AppConstants;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // AppConstants is reset on every click, before either action.
        AppConstants.reset();
        if (view == this.activity.sendIdentifyButton) {
            // While codeSent is true, clicks on the send button do nothing.
            if (!this.activity.codeSent) {
                // Moves focus to the code input before the request goes out.
                this.activity.identifyInput.requestFocus();
                this.activity.requestIdentifyCode();
            }
        } else if (view == this.activity.loginButton) {
            this.activity.login();
        }
    }
}
