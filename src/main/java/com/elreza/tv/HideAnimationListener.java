/*
 * Hides okBuyImage once the animation it listens to ends and clears that animation from the view;
 * the start and repeat callbacks do nothing.
 */
package com.elreza.tv;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final DetailActivity activity;

    HideAnimationListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.okBuyImage.setVisibility(View.GONE);
        this.activity.okBuyImage.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
