/*
 * Waits five seconds on its own thread, then sends message 1 to the detail activity's mainHandler.
 * ShowAnimationListener starts it after the slide-in ends. An interrupt during the sleep is
 * caught, and no message is sent.
 */
package com.elreza.tv;

import android.os.Message;

final class DelayedMessageRunnable implements Runnable {
    final ShowAnimationListener listener;

    DelayedMessageRunnable(ShowAnimationListener showAnimationListener) {
        this.listener = showAnimationListener;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(5000);
            Message message = new Message();
            message.what = 1;
            this.listener.activity.mainHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
