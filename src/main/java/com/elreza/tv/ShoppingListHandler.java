/*
 * Main-thread handler for the shopping list. Message 3 arrives from ShoppingListLoader when a load
 * ends: it merges or reports the result, updates the footer and the search label, and then runs
 * any fresh load queued in the meantime. Message 4, sent by the load-more text, shows the footer
 * progress row and starts an appending load. Message 8 carries a parcelable item under "info" and
 * opens its detail screen with the saved city name and the current pvType.
 */
package com.elreza.tv;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.tv.entity.GroupBuyDetail;

final class ShoppingListHandler extends Handler
{

    ShoppingListHandler(ShoppingListActivity a)
    {
        activity = a;
    }

    public final void handleMessage(Message message) {
        // Messages are ignored while the handling thread's interrupt flag is set.
        if (!Thread.currentThread().isInterrupted())
            switch (message.what) {
            case 3: // '\003'
                String err = message.getData().getString("err");
                // An error on a fresh load empties the list and shows the error text. On an
                // append, the rows already shown stay and the error is not displayed.
                if (!TextUtils.isEmpty(err)) {
                    if (!activity.isAppend) {
                        if (activity.isKeywordSearch)
                            activity.searchResult.setText("\u641C\u7D22\u201C" + activity.keyword + "\u201D");
                        activity.items.clear();
                        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
                        // An empty flag makes the footer check below hide the load-more text.
                        activity.hasMoreFlag = "";
                    }
                } else {
                    if (activity.isKeywordSearch)
                        activity.searchResult.setText("\u641C\u7D22\u201C" + activity.keyword + "\u201D\u5171" + activity.totalCount + "\u6761\u7ED3\u679C");
                    // A fresh load drops the old rows and reattaches the adapter before the new
                    // batch is added.
                    if (!activity.isAppend) {
                        activity.items.clear();
                        activity.listView.setAdapter(activity.adapter);
                    }
                    if (activity.newItems != null && activity.newItems.size() > 0)
                        activity.items.addAll(activity.newItems);
                    else
                        Toast.makeText(activity, "\u6CA1\u6709\u627E\u5230\u56E2\u8D2D\u4FE1\u606F\u54E6\n\u8BF7\u5207\u6362\u5206\u7C7B\u8BD5\u8BD5\u5427", Toast.LENGTH_SHORT).show();
                }
                // Image sizes are recomputed from the left pane's width after every load, whether
                // it succeeded or failed.
                activity.adapter.initImageSize(activity.leftView.getWidth());

                // Only "1" shows a focusable load-more text; any other value, including the empty
                // one set after an error, hides it. The progress row is hidden in both cases
                // because the load is over.
                if ("1".equals(activity.hasMoreFlag)) {
                    activity.moreText.setVisibility(View.VISIBLE);
                    activity.moreText.setFocusable(true);
                    activity.moreProgress.setVisibility(View.GONE);
                } else {
                    activity.moreText.setVisibility(View.GONE);
                    activity.moreText.setFocusable(false);
                    activity.moreProgress.setVisibility(View.GONE);
                }
                // The batch is emptied once merged, so the same rows are not added twice.
                activity.newItems.clear();

                activity.adapter.notifyDataSetChanged();
                // After an append, scrollPosition is the old last row. For example, with 20 rows
                // before the append, row 19 is selected so the cursor sits just above the new
                // rows.
                if (TextUtils.isEmpty(err) && activity.scrollPosition > 0) {
                    activity.listView.setSelection(activity.scrollPosition);
                }
                activity.loadingView.setVisibility(View.GONE);

                // isLoading is cleared first so that loadData below actually starts the queued
                // load instead of queueing it again.
                activity.isLoading = false;
                if (activity.pendingRefresh)
                    if (!activity.pendingAppend) {
                        activity.showLoading();
                        activity.loadData(activity.pendingAppend);
                    } else {
                        activity.pendingRefresh = false;
                    }
                break;

            case 4: // '\004'
                activity.moreText.setVisibility(View.GONE);
                activity.moreProgress.setVisibility(View.VISIBLE);
                // Focus moves to the list because the load-more text that held it has just been
                // hidden.
                activity.listView.requestFocus();
                // If a load is already running, this only queues the append; message 3 decides
                // later whether it runs.
                activity.loadData(true);
                break;

            default:
                break;

            case 8: // '\b'
                GroupBuyDetail detail = message.getData().getParcelable("info");
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("city", activity.prefs.getString("cityname", ""));
                intent.putExtra("info", detail);
                intent.putExtra("pv_type", activity.pvType);
                // FLAG_ACTIVITY_SINGLE_TOP reuses a detail screen already at the top of the stack
                // instead of stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                break;
            }
    }

    final ShoppingListActivity activity;
}
