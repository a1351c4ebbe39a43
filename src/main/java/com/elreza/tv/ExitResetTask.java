package com.elreza.tv;

/**
 * Wraps the static resetExitPending call as a Runnable. It runs on whatever thread executes it.
 */
final class ExitResetTask
    implements Runnable
{

    ExitResetTask(NewGuideActivity a)
    {
        activity = a;
    }

    public final void run()
    {
        NewGuideActivity.resetExitPending(activity);
    }

    final NewGuideActivity activity;
}
