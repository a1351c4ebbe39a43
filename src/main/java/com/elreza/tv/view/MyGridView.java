/*
 * A GridView that takes the full height of its content, so it never scrolls within its own bounds.
 */
package com.elreza.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不可滚动的GridView
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 使GridView不可滚动
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// AT_MOST with Integer.MAX_VALUE >> 2 gives a very large bound; the shift keeps the value
		// inside the size bits, because the top two bits of a MeasureSpec hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
