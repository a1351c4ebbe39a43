/*
 * Loads the group buys near the current deal for the selected tab, city and coordinates on a
 * worker thread. The reply is stored in groupBuysResponse, and the outcome is posted to
 * detailHandler through the caller's Message.
 */
package com.elreza.tv;

import android.os.Message;

import com.elreza.tv.data.WowoApi;

final class NearbyGroupBuysLoader implements Runnable {
    final DetailActivity activity;
    private final Message message;

    NearbyGroupBuysLoader(DetailActivity detailActivity, Message message) {
        this.activity = detailActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            this.activity.groupBuysResponse = WowoApi.getInstance().nearbyGroupBuys(this.activity, this.activity.groupBuyDetail, this.activity.groupBuyDetail.getGroupId(), String.valueOf(this.activity.tabIndex), this.activity.city, "", this.activity.latitude, this.activity.longitude);
            // A ret of "0" gives 400001 and any other ret gives 400002; a throw, including one
            // from a null response, gives 400003. DetailMessageHandler reads groupBuysResponse
            // only for 400001.
            if ("0".equals(this.activity.groupBuysResponse.getRet())) {
                this.message.what = 400001;
            } else {
                this.message.what = 400002;
            }
            this.activity.detailHandler.sendMessage(this.message);
        } catch (Exception e) {
            this.message.what = 400003;
            e.printStackTrace();
            this.activity.detailHandler.sendMessage(this.message);
        }
    }
}
