/*
 * Routes clicks to LoginActivity's send-code and login actions, resetting AppConstants first on
 * every click, including clicks on any other view.
 */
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
        AppConstants.reset();
        if (view == this.activity.btn_send_identify) {
            // While identifySended is true, clicks on the send button do nothing.
            if (!this.activity.identifySended) {
                this.activity.et_identify.requestFocus();
                LoginActivity.sendIdentifyCode(this.activity);
            }
        } else if (view == this.activity.btn_login) {
            // Login has no identifySended check and runs on every click of btn_login.
            LoginActivity.doLogin(this.activity);
        }
    }
}
