/*
 * Requests payment data for the order just placed and reacts to the server's answer on the UI
 * thread. The background call needs the activity's placeOrderResponse and goodsInfo already set.
 * It stores its result in payOrderResponse, which PlaceOrderHandler reads on message 1 to draw the
 * payment QR code. The second loading view is visible from the start until the result arrives.
 */
package com.elreza.tv.order;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.tv.R;
import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.PayOrderResponse;

final class PayOrderTask extends AsyncTask {
    private Context context;
    final PlaceOrderActivity activity;
    private WowoApi api = WowoApi.getInstance();
    private String status;
    private String payStatus;
    private String message;
    /**
     * Sent as the payment type on every request; nothing in this class changes it.
     */
    private String payType = "1";// 支付方式
    private String resultCode;

    public PayOrderTask(PlaceOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private PayOrderResponse payOrder() { // 请求生成二维码
        PayOrderResponse response = null;
        try {
			// Both trailing parameters are sent as empty strings. Any exception leaves the reply
			// null, which onPostExecute reports as a network error.
			activity.payOrderResponse = api.payOrder(context,
					activity.placeOrderResponse.getOrderId(),
					activity.goodsInfo.getTeamid(), payType, activity.location,
					"", "");
            response = activity.payOrderResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingView2.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return payOrder();
    }

    @Override
    protected void onPostExecute(Object object) {
        PayOrderResponse result = (PayOrderResponse) object;
        activity.loadingView2.setVisibility(View.GONE);
        if (result != null) {
            status = result.getRet();
            if (!TextUtils.isEmpty(status) && status.equals("0")) {
                // 2,已支付
                payStatus = result.getPaystate();
                // With ret "0", a paystate of "2" means the order is already paid and "-1" shows
                // the server text. Any other paystate, including an empty one, sends message 1 to
                // build the QR code.
                if (!TextUtils.isEmpty(payStatus) && payStatus.equals("2")) {
                    Toast.makeText(context, "该订单已经支付过了", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(payStatus) && payStatus.equals("-1")) {
                    message = result.getTxt();
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    activity.handler.sendEmptyMessage(1);

                }
            } else if (!TextUtils.isEmpty(status) && status.equals("-1")) {
                message = result.getTxt();
                resultCode = result.getRcode();
                // With ret "-1", an rcode of "-1" shows the server text, while "-2", "-3" and any
                // other non-blank rcode show nothing. A blank or null rcode shows the text when it
                // is non-empty.
                if (resultCode != null && !resultCode.trim().equals("")) {

                    if (resultCode.equals("-1")) {
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } else if (resultCode.equals("-2")) {

                    } else if (resultCode.equals("-3")) {

                    }

                } else {

                    if (message != null && !"".trim().equals(message)) {
                        Toast.makeText(context, result.getTxt(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Any other ret, including an empty or null one, shows the server text when it is
                // non-empty.
                message = result.getTxt();
                if (message != null && !"".trim().equals(message)) {
                    Toast.makeText(context, result.getTxt(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.netErrorInfo), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
