/*
 * Dispatches the result codes posted by GroupBuyDetailLoader and NearbyGroupBuysLoader to
 * DetailActivity. Codes 200001 and 400003 show the second-level detail, and 200002 and 200003 show
 * the no-more view. Code 400001 takes the first nearby group buy as the current one, rebuilds the
 * tabs and may play the slide-in hint. 400002 and any other code lead to no action.
 */
package com.elreza.tv;

import android.os.Handler;
import android.os.Message;

import com.elreza.tv.entity.GroupBuyDetail;

import java.util.List;

final class DetailMessageHandler extends Handler {
    final DetailActivity activity;

    DetailMessageHandler(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // A message that arrives while the thread is interrupted is dropped entirely, including
        // the super call.
        if (!Thread.currentThread().isInterrupted()) {
            List groupBuyDetails;
            switch (message.what) {
                case 200001:
                case 400003:
                    DetailActivity.showSecondDetail(this.activity);
                    break;
                case 200002:
                    DetailActivity.showNoMoreDetail(this.activity);
                    break;
                case 200003:
                    DetailActivity.showNoMoreDetail(this.activity);
                    break;
                case 400001:
                    groupBuyDetails = this.activity.groupBuysResponse.getItems();
                    // A null or empty item list keeps the current groupBuyDetail and tabs.
                    if (groupBuyDetails != null && groupBuyDetails.size() > 0) {
                        this.activity.groupBuyDetail = (GroupBuyDetail) groupBuyDetails.get(0);
                        this.activity.setupTabs();
                        // The slide-in plays until the "first" preference is stored, which
                        // ShowAnimationListener does when the animation ends.
                        if (!"first".equals(this.activity.prefs.getString("first", ""))) {
                            this.activity.okBuyImage.startAnimation(this.activity.rightInAnimation);
                            break;
                        }
                    }
                    break;
            }
            super.handleMessage(message);
        }
    }
}
