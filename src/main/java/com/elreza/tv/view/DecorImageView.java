/*
 * An ImageView that reports its measured width and height to an optional listener. The listener is
 * called on every onMeasure pass, not only when the size differs from the last one.
 */
package com.elreza.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 测量完成时通过回调把View的大小通知监听者
 */
public class DecorImageView extends ImageView {
	private SizeChangedListener sizeListener;
	
	public DecorImageView(Context context) {
		super(context);
	}
	public DecorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public final void setSizeListener(SizeChangedListener sizeListener) {
		this.sizeListener = sizeListener;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (sizeListener != null) {
			sizeListener.onSizeChanged(getMeasuredWidth(),
					getMeasuredHeight());
		}
	}
}
