/*
 * Drives the buy hint's slide-in. The image becomes visible when the animation starts. When it
 * ends, the animation is cleared, "first" is stored so DetailMessageHandler skips the slide-in
 * afterwards, and a DelayedMessageRunnable is started to signal mainHandler five seconds later.
 */
package com.elreza.tv;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
    final DetailActivity activity;

    ShowAnimationListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.okBuyImage.clearAnimation();
        this.activity.prefs.edit().putString("first", "first").commit();
        new Thread(new DelayedMessageRunnable(this)).start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.activity.okBuyImage.setVisibility(View.VISIBLE);
    }
}
