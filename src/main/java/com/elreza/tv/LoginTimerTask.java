/*
 * Posts message 1 to the activity's handler on each timer run, so the countdown tick runs on the
 * handler's thread instead of the Timer's.
 */
package com.elreza.tv;

import java.util.TimerTask;

final class LoginTimerTask extends TimerTask {
    final LoginActivity activity;

    LoginTimerTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
