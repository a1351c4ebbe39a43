/*
 * Handles the goods info outcome on the UI thread and updates the order screen from the activity's
 * goodsInfo, which must be set before any message arrives. Every message first hides the loading
 * view. Message 0 shows the server text, if there is any. Message 1 records the order id, checks
 * the model and delivery flags, fills in default purchase limits, then shows the goods and wires
 * D-pad focus.
 */
package com.elreza.tv.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 订单处理 Handler
 * 
 */
final class OrderHandler extends Handler {

    final OrderActivity activity;

    OrderHandler(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingView.setVisibility(View.GONE);
        switch (msg.what) {

        case 0:
            String txt = activity.goodsInfo.getTxt();
            if (!TextUtils.isEmpty(txt)) {
                Toast.makeText(activity.context, txt, Toast.LENGTH_SHORT).show();
            }
            break;
        case 1:

            activity.orderId = activity.goodsInfo.getOrderid();
            String hasModel = activity.goodsInfo.getHasmodel();

            String delivery = activity.goodsInfo.getDelivery();
            // The goods can be bought here only when hasmodel and delivery are both non-empty and
            // neither equals "1". For example, hasmodel "0" with delivery "2" passes, while
            // delivery "1" falls to the toast below.
            if (!TextUtils.isEmpty(hasModel) && !TextUtils.isEmpty(delivery)
                    && !hasModel.equals("") && !delivery.equals("")
                    && !hasModel.equals("1") && !delivery.equals("1")) {
                activity.minCount = activity.goodsInfo.getMinlimit();
                activity.maxCount = activity.goodsInfo.getLimitcount();

                // A null, empty, "0" or "-1" limit means none was given, so the minimum becomes 1
                // and the maximum 999. QuantityTextWatcher later parses both with
                // Integer.parseInt.
                if (activity.minCount == null || activity.minCount.equals("0") || activity.minCount.equals("-1")
                        || activity.minCount.equals("")) {
                    activity.minCount = "1";
                }
                if (activity.maxCount == null || activity.maxCount.equals("0") || activity.maxCount.equals("-1")
                        || activity.maxCount.equals("")) {
                    activity.maxCount = "999";
                }

                // 数量选择控件可用
                if (!hasModel.equals("1")) {
                    // Only a hasmodel of "0" shows the goods; any other value that passed the
                    // check leaves the scroll view as it was.
                    if (hasModel.equals("0")) {
                        activity.scrollView.setVisibility(View.VISIBLE);
                        OrderActivity.showGoodsInfo(activity);
                        
                        try{
	                        // The minus button's visibility is read after showGoodsInfo. When it is
	                        // visible, every D-pad direction from submit leads back to it.
	                        if (activity.minusButton.getVisibility()==View.VISIBLE) {
	                        	activity.submitButton.setNextFocusLeftId(activity.minusButton.getId());
	                        	activity.submitButton.setNextFocusRightId(activity.minusButton.getId());
	                        	activity.submitButton.setNextFocusDownId(activity.minusButton.getId());
	                        	activity.submitButton.setNextFocusUpId(activity.minusButton.getId());
	                        }
	                        // Down from minus, the count field or plus goes to submit, and left or
	                        // right from the count field reach minus and plus. Any exception in
	                        // this wiring is only printed.
	                        activity.minusButton.setNextFocusDownId(activity.submitButton.getId());
	                        activity.countEdit.setNextFocusDownId(activity.submitButton.getId());
	                        activity.countEdit.setNextFocusLeftId(activity.minusButton.getId());
	                        activity.countEdit.setNextFocusRightId(activity.plusButton.getId());
	                        activity.plusButton.setNextFocusDownId(activity.submitButton.getId());
                        }catch (Exception e) {
							e.printStackTrace();
						}
                        
                    }
                }
            } else {
                Toast.makeText(activity.context, "本单无法在电视上购买", Toast.LENGTH_LONG).show();
            }
            break;
        }
    }
};
