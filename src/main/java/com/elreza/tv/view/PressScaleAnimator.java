/*
 * Plays a press and a release scale animation on a given view. playPress grows the view to 105%
 * around its center and playRelease shrinks it back, each over 50 ms. fillAfter keeps the scaled
 * size after the press ends, so the view stays enlarged until playRelease runs. The constructor
 * makes the view clickable, and the listener callbacks do nothing.
 */
package com.elreza.tv.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 页面中选中时具有放大缩小效果的View
 */
public final class PressScaleAnimator implements Animation.AnimationListener {
	Context context;
	View view;
	private AnimationSet pressAnimation;
	private AnimationSet releaseAnimation;
	public PressScaleAnimator(Context context, View view) {
		this.context = context;
		this.view = view;
		this.view.setClickable(true);
		pressAnimation = new AnimationSet(true);
		ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.05f, 1.0f,
				1.05f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(50);
		scaleAnim.setStartOffset(0);
		scaleAnim.setRepeatCount(0);
		pressAnimation.addAnimation(scaleAnim);
		pressAnimation.setFillAfter(true);
		pressAnimation.setAnimationListener(this);

		releaseAnimation = new AnimationSet(true);
		scaleAnim = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(50);
		scaleAnim.setStartOffset(0);
		scaleAnim.setRepeatCount(0);
		releaseAnimation.addAnimation(scaleAnim);
		releaseAnimation.setFillAfter(true);
		releaseAnimation.setAnimationListener(this);
	}
	/**
	 * startAnimation replaces any animation running on the view, so a quick release cuts the press
	 * short.
	 */
	public final void playPress() {
		view.startAnimation(pressAnimation);
	}
	public final void playRelease() {
		view.startAnimation(releaseAnimation);
	}
	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}
}
