/*
 * Plays leftOutAnimation on okBuyImage for every message it receives, whatever its what value,
 * then passes the message on to the base Handler.
 */
package com.elreza.tv;

import android.os.Handler;
import android.os.Message;

final class DetailAnimationHandler extends Handler {
    final DetailActivity activity;

    DetailAnimationHandler(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.okBuyImage.startAnimation(this.activity.leftOutAnimation);
        super.handleMessage(message);
    }
}
