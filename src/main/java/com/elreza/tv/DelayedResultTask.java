/*
 * Background job that waits half a second, logs in through the shared WowoApi instance with the
 * stored keyword, and keeps the response on the activity. It reports the outcome by setting the
 * given message's code and sending it to the activity's handler.
 */
package com.elreza.tv;

import android.os.Message;

import com.elreza.tv.data.WowoApi;

final class DelayedResultTask
    implements Runnable
{

    DelayedResultTask(NewGuideActivity a, String keyword, Message msg)
    {
        activity = a;
        this.keyword = keyword;
        message = msg;
    }

    public final void run()
    {
        try
        {
            Thread.sleep(500L);
            activity.loginResponse = WowoApi.getInstance().login(activity, keyword);
            // Only a non-null response whose ret is "0" gives 100001. A null response or any other
            // ret gives 100002, and a thrown exception gives 100003.
            if(activity.loginResponse != null && "0".equals(activity.loginResponse.getRet()))
                message.what = 100001;
            else
                message.what = 100002;
            activity.handler.sendMessage(message);
        }
        catch(Exception exception)
        {
            message.what = 100003;
            exception.printStackTrace();
            activity.handler.sendMessage(message);
        }
    }

    final NewGuideActivity activity;
    private final String keyword;
    private final Message message;
}
