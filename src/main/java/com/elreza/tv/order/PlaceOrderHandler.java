/*
 * Drives the order-placed screen on the UI thread. Message 0, sent by PlaceOrderTask on success,
 * reveals the layout and fills in the title, order number, quantity and total from goodsInfo and
 * placeOrderResponse, then starts PayOrderTask. Message 1, sent by PayOrderTask, turns the payment
 * URL into a QR code image.
 */
package com.elreza.tv.order;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elreza.tv.utils.ConvertUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 配送 - 下单成功
 * 
 */
final class PlaceOrderHandler extends Handler {
    final PlaceOrderActivity activity;

    PlaceOrderHandler(PlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            activity.layout.setVisibility(View.VISIBLE);
            activity.titleView.setText((TextUtils.isEmpty(activity.goodsInfo.getTitle()) ? "" : activity.goodsInfo
                    .getTitle()));
            activity.orderNumView.setText("订单编号 : " + activity.placeOrderResponse.getOrderId());
            activity.buyCountView.setText("购买数量 : " + activity.buyCount);
            // When the amount is empty, the total line is left blank rather than showing the label
            // and currency sign alone.
            activity.totalPriceView.setText((TextUtils.isEmpty(activity.placeOrderResponse.getAmount()) ? ""
                    : ("总价  : ￥" + activity.placeOrderResponse.getAmount())));
            // 下单成功,请求支付订单
            PayOrderTask task = new PayOrderTask(activity, activity.context);
            // The null Void only fills the varargs; the task ignores its parameters.
            task.execute((Void) null);

            break;
        case 1:

            try {

                // The URL arrives URL-encoded and is decoded as UTF-8, and the QR image is 266 dp
                // square, converted to pixels. A decoding failure leaves the image as it was.
                String codeUrl = URLDecoder.decode(activity.payOrderResponse.getUrl(), "UTF-8"); // codeUrl
                                                                                                 // 为编码形式，需要
                                                                                                 // decode

                int codeWidth = ConvertUtils.dpToPx(266f);
                int codeHeight = ConvertUtils.dpToPx(266f);
                // 生成二维码图片
                Drawable imageDrawable = activity.imageDraw(codeUrl, codeWidth, codeHeight);
                activity.codeImageView.setBackgroundDrawable(imageDrawable);

            } catch (UnsupportedEncodingException e) {

            }
            break;
        default:
            break;
        }
    }
}
