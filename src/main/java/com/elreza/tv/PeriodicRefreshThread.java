package com.elreza.tv;

import android.os.Message;

public final class PeriodicRefreshThread extends Thread
{
final NewGuideActivity activity;

    public PeriodicRefreshThread(NewGuideActivity b)
    {
    	activity = b;
    }

    /**
     * Sends 100005 to the activity's handler every 60 seconds, forever. An interrupt is only
     * logged and the loop continues, so interrupting does not stop the thread.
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
                e.printStackTrace();
            }
    }
}
