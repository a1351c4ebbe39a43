/*
 * Draws one horizontal dashed line along the top edge of the view, using a stroked path with a
 * DashPathEffect. Dash and gap lengths come from dp values in code or from styled attributes in
 * XML; both constructors then build the same 3-pixel paint.
 */
package com.elreza.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.elreza.tv.ResourceIdArrays;
import com.elreza.tv.utils.ConvertUtils;

public class DashedLine extends View {
	private int dashLength;
	private int gapLength;
	private Paint paint;
	private Path path;

	public DashedLine(Context context, float dash,
			float gap, int color) {
		super(context);
		dashLength = ConvertUtils.dpToPx(dash);
		gapLength = ConvertUtils.dpToPx(gap);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
		paint.setColor(color);
		applyDashEffect();
	}

	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray dashAttrs = context.obtainStyledAttributes(attrs,
				ResourceIdArrays.dashedLineAttrs);
		int lineColor = dashAttrs.getColor(0, Color.BLACK);
		// Index 2 is read as the dash length and index 1 as the gap, each defaulting to 4 px when
		// absent.
		dashLength = dashAttrs.getDimensionPixelSize(2, 4);
		gapLength = dashAttrs.getDimensionPixelSize(1, 4);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
		paint.setColor(lineColor);
		applyDashEffect();

	}

	/**
	 * The array repeats one dash and gap pair, which draws the same as a single pair; phase 1
	 * shifts the pattern start by one pixel.
	 */
	private void applyDashEffect() {
		DashPathEffect pathEffect = new DashPathEffect(new float[] { dashLength,
				gapLength, dashLength, gapLength },// 虚线长、空隙、虚线长、空隙的步长
				1);
		paint.setPathEffect(pathEffect);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The path is built once, on the first draw, from the width at that time, so a later
		// change in width keeps the old line length.
		if (path == null) {
			path = new Path();
			path.moveTo(0, 0);
			path.lineTo(getWidth(), 0);
		}
		canvas.drawPath(path, paint);
	}
}
