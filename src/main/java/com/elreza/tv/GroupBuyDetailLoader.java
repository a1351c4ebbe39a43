/*
 * Fetches the two-level detail for the current group id on a worker thread, stores it on the
 * activity and posts the outcome to detailHandler. The caller supplies the Message, and only its
 * what is set: 200001 when ret is "0", 200002 otherwise, and 200003 when the call throws.
 */
package com.elreza.tv;

import android.os.Message;

import com.elreza.tv.data.WowoApi;

final class GroupBuyDetailLoader implements Runnable {
    final DetailActivity activity;
    private final Message message;

    GroupBuyDetailLoader(DetailActivity detailActivity, Message message) {
        this.activity = detailActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            this.activity.twolvlDetailResponse = WowoApi.getInstance().twoLevelDetail(this.activity, this.activity.groupBuyDetail.getGroupId(), "");
            // A null response throws here and is reported as 200003.
            if ("0".equals(this.activity.twolvlDetailResponse.getRet())) {
                this.message.what = 200001;
            } else {
                this.message.what = 200002;
            }
            this.activity.detailHandler.sendMessage(this.message);
        } catch (Exception e) {
            this.message.what = 200003;
            e.printStackTrace();
            this.activity.detailHandler.sendMessage(this.message);
        }
    }
}
