/*
 * Fetches goods details off the UI thread and passes the outcome to the order activity's handler.
 * The background step calls the API only when an active network exists. It stores the reply in the
 * activity's goodsInfo field, which OrderHandler later reads. On the UI thread, a ret of "0" sends
 * message 1, while "-1" or an empty ret sends message 0. A null reply, from no network or a thrown
 * call, shows the network error toast and closes the activity.
 */
package com.elreza.tv.order;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.GoodsInfoResponse;

final class GoodsInfoTask extends AsyncTask {

    final OrderActivity activity;
    private WowoApi api = WowoApi.getInstance();
    private String status;

    GoodsInfoTask(OrderActivity activity) {
        this.activity = activity;
    }

    private GoodsInfoResponse fetchGoodsInfo() {
        ConnectivityManager connManager = (ConnectivityManager) activity.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        GoodsInfoResponse goodsInfoResponse = null;
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            try {
                activity.goodsInfo = api.goodsInfo(activity.context, activity.orderId, activity.goodsId,
                        activity.location);
                goodsInfoResponse = activity.goodsInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return goodsInfoResponse;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchGoodsInfo();
    }

    @Override
    protected void onPostExecute(Object object) {
        GoodsInfoResponse result = (GoodsInfoResponse) object;
        if (result != null) {
            
            status = result.getRet();
            if (!TextUtils.isEmpty(status)) {
                // Any other non-empty ret sends no message, so the handler never runs and the
                // loading view stays up.
                if (status.equals("0")) {
                    activity.handler.sendEmptyMessage(1);
                } else if (status.equals("-1")) {
                    activity.handler.sendEmptyMessage(0);
                } 
            } else {
                activity.handler.sendEmptyMessage(0);
            }
            
        } else {
            NetErrorToast.showNetError(activity.context);
            activity.finish();
        }

    }
}
