/*
 * Background worker that fetches one page of the shopping list and reports to the activity's
 * handler with message 3. It picks one of three WowoApi calls by mode: category, keyword search,
 * or the default filter on categoryId. On success it writes the new rows, the more-pages flag and
 * the next cursor onto the activity's fields before posting. On failure it only puts an "err"
 * string into the message's data.
 */
package com.elreza.tv;

import android.os.Message;
import android.text.TextUtils;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.GroupBuysResponse;

final class ShoppingListLoader
    implements Runnable
{

    ShoppingListLoader(ShoppingListActivity a)
    {
        activity = a;
    }

    public final void run()
    {
        Message message = new Message();
        String page = activity.nextCursor;
        // A fresh load always asks with an empty cursor; only an append continues from the saved
        // one.
        if (!activity.isAppend)
        	page = "";
        try {
            GroupBuysResponse response = null;
            if (activity.isCategoryMode) {
                String pvType = activity.pvType == -1 ? "" : String.valueOf(activity.pvType);
                response = WowoApi.getInstance().groupBuys(activity,
                        activity.categoryId, page, pvType);
            }
            else if (activity.isKeywordSearch) {
                // The keyword is HTML-encoded before it is sent, so characters such as < and & are
                // escaped.
                String keyword = TextUtils.htmlEncode(activity.keyword);
                response = WowoApi.getInstance().searchGroupBuys(activity, "", keyword, page,
                        String.valueOf(activity.pvType), "1", "");
            }
            else {
                response = WowoApi.getInstance().filterGroupBuys(activity,
                        "1", "0", "2", activity.categoryId, "", "0", page,
                        activity.pvType == -1 ? "" : String.valueOf(activity.pvType));
            }

            // A ret of "-1" uses the server's text as the error, an empty ret uses the generic
            // network message, and any other ret counts as success. A null response throws here
            // and is reported through the catch in the same way as a network failure.
            if ("-1".equals(response.getRet())) {
                message.getData().putString("err", response.getTxt());
            } else if ("".equals(response.getRet())) {
                message.getData().putString("err", activity.getString(R.string.netErrorInfo));
            } else {
                if (activity.isKeywordSearch)
                    activity.totalCount = response.getSc();
                activity.newItems = response.getItems();
                activity.hasMoreFlag = response.getHm();
                activity.nextCursor = response.getP();
                // A non-empty cursor forces the flag to "1" even when hm said otherwise.
                if (!TextUtils.isEmpty(activity.nextCursor))
                    activity.hasMoreFlag = "1";
            }
        } catch (Exception e) {
            message.getData().putString("err", activity.getString(R.string.netErrorInfo));
        } finally {
            // The finally block posts message 3 on every path, so the handler always clears
            // isLoading.
            message.what = 3;
            activity.handler.sendMessage(message);
        }
    }

    final ShoppingListActivity activity;
}
