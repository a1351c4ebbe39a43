/*
 * Refreshes DetailActivity's close-time countdown and buy button once a second. Each message
 * splits groupBuyDetail's close time and shows days plus hh:mm:ss below dayThreshold, or a text
 * naming the threshold at or above it. The button is enabled while canBuy is "1", and a null split
 * disables it.
 */
package com.elreza.tv;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.elreza.tv.utils.ConvertUtils;

final class CountdownHandler extends Handler {
    final DetailActivity activity;

    CountdownHandler(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (!Thread.currentThread().isInterrupted()) {
            String[] countdown = ConvertUtils.splitCountdown(this.activity.groupBuyDetail.getCloseTime());
            if (countdown != null) {
                if (Integer.parseInt(countdown[0]) < this.activity.dayThreshold) {
                    this.activity.timeView.setText("剩余" + countdown[0] + "天" + countdown[1] + ":" + countdown[2] + ":" + countdown[3]);
                } else {
                    this.activity.timeView.setText(Html.fromHtml("剩余" + this.activity.dayThreshold + "天以上"));
                }
                if ("1".equals(this.activity.groupBuyDetail.getCanBuy())) {
                    this.activity.buyButton.setText("马上购买");
                    this.activity.buyButton.setEnabled(true);
                }
            } else {
                this.activity.buyButton.setText("已经结束");
                this.activity.buyButton.setEnabled(false);
            }
            // The next tick is queued in both branches, so ticks keep coming after the deal ends;
            // they stop only when the thread is interrupted.
            sendMessageDelayed(this.activity.countdownHandler.obtainMessage(0), 1000);
        }
    }
}
