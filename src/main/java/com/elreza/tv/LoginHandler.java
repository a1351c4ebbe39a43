/*
 * Turns each message with what 1, which LoginTimerTask sends, into one
 * LoginActivity.onCountdownTick call on the handler's thread; any other code is ignored.
 */
package com.elreza.tv;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            LoginActivity.onCountdownTick(this.activity);
        }
    }
}
