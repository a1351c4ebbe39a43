package com.elreza.tv;

import android.os.Message;

public final class PeriodicRefreshThread extends Thread
{
final NewGuideActivity activity;

    public PeriodicRefreshThread(NewGuideActivity a)
    {
    	activity = a;
    }

    /**
     * Sends 100005 to the activity's handler every 60 seconds until the thread is interrupted,
     * which the activity does when it is destroyed.
     */
    public final void run()
    {
        while(true)
            try
            {
                Thread.sleep(60000L);
                Message message = new Message();
                message.what = 100005;
                activity.handler.sendMessage(message);
            }
            catch(InterruptedException e)
            {
                return;
            }
    }
}
