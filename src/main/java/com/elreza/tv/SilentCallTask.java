/*
 * Runs a background login through WowoApi for the guide handler's activity and discards any
 * exception, so a failure has no visible effect.
 */
package com.elreza.tv;

import com.elreza.tv.data.WowoApi;

final class SilentCallTask
    implements Runnable
{

    SilentCallTask(GuideDataHandler a)
    {
        handler = a;
    }

    public final void run()
    {
        try
        {
            WowoApi.getInstance().bgLogin(handler.activity);
        }
        catch(Exception exception) { }
    }

    final GuideDataHandler handler;
}
