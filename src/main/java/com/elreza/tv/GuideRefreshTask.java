package com.elreza.tv;

/**
 * Wraps the static refreshGuide call as a Runnable. It runs on whatever thread executes it.
 */
final class GuideRefreshTask
    implements Runnable
{

    GuideRefreshTask(NewGuideActivity a)
    {
        activity = a;
    }

    public final void run()
    {
        NewGuideActivity.refreshGuide(activity);
    }

    final NewGuideActivity activity;
}
