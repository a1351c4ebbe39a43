/*
 * A RelativeLayout that scales up to 105% when touched and back down on release, and draws a
 * border rectangle inside its clip bounds. The state bit field orders the two animations.
 * ACTION_DOWN starts the press only from READY. finishPress starts the release at once if the
 * press animation has ended; otherwise it sets PENDING, and onAnimationEnd starts the release when
 * the press ends. When the release ends, the state goes back to READY for the next touch. Touch
 * handling runs only when the superclass has consumed the event.
 */
package com.elreza.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * 页面中选中时具有放大缩小效果的Item
 * 
 */
public class ScalableLinearLayout extends RelativeLayout implements
		Animation.AnimationListener {
	// 状态常量
	private final static int STATE_READY = 0x00000001;
	private final static int STATE_PRESSED = 0x00000002;
	private final static int STATE_ANIMATION_START = 0x00000004;
	private final static int STATE_ANIMATION_PENDING = 0x00000008;
	private final static int STATE_ANIMATION_END = 0x00000010;
	private final static int STATE_ANIMATION_FINISH = 0x00000020;

	// 状态标记
	private int state;

	/**
	 * Set by finishPress to whether the finger lifted, as opposed to leaving the view or being
	 * cancelled; cleared when the release animation ends.
	 */
	private boolean pendingRelease;

	/**
	 * The margin in pixels that a finger may move outside the bounds before ACTION_MOVE treats it
	 * as having left.
	 */
	private int touchSlop;

	private AnimationSet pressAnimation;
	private AnimationSet releaseAnimation;

	private int borderWidth;
	private int borderColor;

	public ScalableLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public ScalableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setClickable(true);
		touchSlop = ViewConfiguration.get(context)
				.getScaledTouchSlop();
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

		state = STATE_READY;
	}

	/**
	 * 结束当前的放大过程并执行缩小动画
	 * 
	 * @param up
	 *            手指是否在按钮上抬起
	 */
	private void finishPress(boolean up) {
		// 需要同时满足以下三个条件：
		// 当前处于已按下状态
		// 不是未结束的正在缩小的状态
		// 缩小过程未结束
		if ((state & STATE_PRESSED) == STATE_PRESSED
				&& (state & STATE_ANIMATION_END) != STATE_ANIMATION_END
				&& (state & STATE_ANIMATION_PENDING) != STATE_ANIMATION_PENDING) {
			pendingRelease = up;
			// 放大过程是否结束判断
			if ((state & STATE_ANIMATION_START) == STATE_ANIMATION_START) {
				// The press has finished, so mark END, which also keeps finishPress from running
				// twice, and shrink now.
				state |= STATE_ANIMATION_END;
				startAnimation(releaseAnimation);
			} else {
				// The press is still playing, so defer. For example, DOWN then UP within 50 ms
				// gives PRESSED|PENDING, and the end of the press turns that into END and starts
				// the release.
				state |= STATE_ANIMATION_PENDING;
			}
		}
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// 放大动画播放结束
		if (pressAnimation == anim) {
			// START records that the press has finished, which finishPress checks.
			state |= STATE_ANIMATION_START;
			// 缩小过程是否正在等待
			if ((state & STATE_ANIMATION_PENDING) == STATE_ANIMATION_PENDING) {
				state &= ~STATE_ANIMATION_PENDING;
				state |= STATE_ANIMATION_END;
				startAnimation(releaseAnimation);
			}
		} else {
			state |= STATE_ANIMATION_FINISH;
			if (pendingRelease) {
				pendingRelease = false;
			}
			// The state returns to exactly READY, clearing every other bit, so the next
			// ACTION_DOWN can start a new press.
			state = STATE_READY;
		}
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Rect right and bottom are exclusive, so the rectangle is pulled in by one pixel to keep
		// those stroke edges inside the clip.
		Rect r = canvas.getClipBounds();
		r.bottom -= 1;
		r.right -= 1;
		Paint paint = new Paint();
		paint.setColor(borderColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		canvas.drawRect(r, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events the superclass does not consume are returned unchanged, and no animation runs for
		// them.
		boolean result = super.onTouchEvent(event);
		if (!result) {
			return result;
		}
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 第一次按下事件，开始执行放大动画
			if ((state & STATE_READY) == STATE_READY) {
				state &= ~STATE_READY;
				state |= STATE_PRESSED;
				startAnimation(pressAnimation);
			}
			break;
		// Leaving the bounds by more than touchSlop on any side ends the press as not lifted; for
		// example, with slop 8 and width 100, x = 108 ends it and x = 107 does not.
		case MotionEvent.ACTION_MOVE:
			// 移动出了区域，按下释放动作
			if (x < 0 - touchSlop
					|| x >= (getWidth() + touchSlop)
					|| y < 0 - touchSlop
					|| y >= (getHeight() + touchSlop)) {
				finishPress(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			// 释放
			finishPress(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			// 放弃本次滑动事件
			finishPress(false);
			break;
		default:
			break;
		}
		return result;
	}
}
