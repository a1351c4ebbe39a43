/*
 * Submits the order to the API off the UI thread and hands the outcome to PlaceOrderActivity. The
 * request uses the order id and buyer mobile from the activity's goodsInfo, plus its goods id,
 * quantity, price, location and city. The reply is stored in placeOrderResponse for
 * PlaceOrderHandler to read.
 */
package com.elreza.tv.order;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.PlaceOrderResponse;

/**
 * 
 * 下订单接口调用
 * 
 */
final class PlaceOrderTask extends AsyncTask {
    final PlaceOrderActivity activity;
    private WowoApi api = WowoApi.getInstance();
    private String status;
    private String message;

    public PlaceOrderTask(PlaceOrderActivity activity){
    	this.activity = activity;
    }

    private PlaceOrderResponse placeOrder() {
        PlaceOrderResponse response = null;

        String orderId = activity.goodsInfo.getOrderid();
        String mobile = activity.goodsInfo.getBuymobile();

        try {
        	
			activity.placeOrderResponse = api.placeOrder(activity.context, orderId,
					activity.goodsId, mobile, activity.buyCount,
					activity.price, activity.location, activity.cityName,
					"", "");
			
            // Any exception is printed and gives null, which onPostExecute reports as a network
            // error.
            response = activity.placeOrderResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Object doInBackground(Object... params) {
        return placeOrder();
    }

    @Override
    protected void onPostExecute(Object object) {
    	
        PlaceOrderResponse result = (PlaceOrderResponse) object;

     
        // The loading view is hidden before any branch runs, so it goes away on success, on a
        // server error and on a network failure alike.
        activity.loadingView.setVisibility(View.GONE);

        if (result != null) {
        	
            status = result.getRet();
            if (!TextUtils.isEmpty(status) && status.equals("0")) {
                activity.handler.sendEmptyMessage(0);
            } else {
                // Any ret other than "0" shows the tip view and also the server text, if there is
                // any.
                activity.tipView.setVisibility(View.VISIBLE);
                message = result.getTxt();
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            NetErrorToast.showNetError(activity.context);
        }
    }
}
