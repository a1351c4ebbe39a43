/*
 * Inflates a reduce/add/sum widget and keeps a count between a minimum and a maximum. The
 * constructor shows the starting count and picks which buttons are visible. After that, clicks
 * step the sum field's text by one, clamped to the limits, and touches play the shared zoom
 * animation. Callers place the returned layout and reach its three views through the getters.
 */
package com.elreza.tv.order;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.tv.R;

/**
 * 数量选择控件
 * 
 * 
 */
public final class QuantityControl implements View.OnClickListener, View.OnTouchListener {

	/**
	 * 总布局
	 */
	private LinearLayout layout;

	private TextView reduceButton, addButton;

	private EditText sumEdit;

	/**
	 * Inclusive limits; when minCount is not below maxCount, clicks leave the sum field unchanged.
	 */
	private int minCount, maxCount;

	/**
	 * Holds only the starting value; clicks change the sum field's text, not this field.
	 */
	private int count = 0;

	private Context context;

	private String sumText;

	/**
	 * @param context
	 * @param minCount
	 * @param maxCount
	 * @param count
	 */
	public QuantityControl(Context context, int minCount, int maxCount, int count) {
		this.minCount = minCount;
		this.maxCount = maxCount;
		this.count = count;
		this.context = context;
		layout = (LinearLayout) View.inflate(this.context,
				R.layout.public_sum_change_layout, null);
		reduceButton = (TextView) layout.findViewById(R.id.reduce);
		addButton = (TextView) layout.findViewById(R.id.add);
		sumEdit = (EditText) layout.findViewById(R.id.sum);
		addButton.setFocusable(true);
		reduceButton.setFocusable(true);
		addButton.setOnClickListener(this);
		reduceButton.setOnClickListener(this);
		addButton.setOnTouchListener(this);
		reduceButton.setOnTouchListener(this);
		
		sumEdit.setText(count + "");
		// The state checks below run for a positive starting count; any other count falls through
		// to the default at the end.
		if (count > 0) {
			String countString = sumEdit.getText().toString().trim();
			if (countString == null || "".equals(countString))
				return;
			// Equal or inverted limits hide the reduce button and keep the add button, the same
			// state as at minCount.
			if (this.minCount == this.maxCount
					|| this.minCount > this.maxCount) {
				updateButtonStates(R.drawable.reduce_unfocus,
						R.drawable.plus_unfocus);
				return;
			}
			// At maxCount the reduce button stays and the add button is hidden. At minCount the
			// reduce button is hidden and the add button stays.
			if (Integer.parseInt(countString) == this.maxCount) {
				// For limits 1 to 10, a count of 10 takes this branch and a count of 1 takes the
				// next. A count of 5, or one of 0 or less, reaches the default.
				updateButtonStates(R.drawable.reduce_focus,
						R.drawable.plus_focus);
				return;
			} else if (Integer.parseInt(countString) == this.minCount) {
				updateButtonStates(R.drawable.reduce_unfocus,
						R.drawable.plus_unfocus);
				return;
			}
		}

		updateButtonStates(R.drawable.reduce_focus, R.drawable.plus_unfocus);
	}

	/**
	 * The drawable ids act only as state tokens. reduce_focus shows the reduce button with its
	 * background and reduce_unfocus hides it, while plus_unfocus shows the add button and
	 * plus_focus hides it. Hiding uses INVISIBLE, so the layout space stays.
	 */
	private void updateButtonStates(int reduceButtonId, int addButtonId) {
		if (reduceButtonId == R.drawable.reduce_focus) {
			reduceButton.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.button_reduce_bg));
			reduceButton.setVisibility(View.VISIBLE);
		} else if (reduceButtonId == R.drawable.reduce_unfocus) {
			reduceButton.setVisibility(View.INVISIBLE);
		}

		if (addButtonId == R.drawable.plus_unfocus) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.button_add_bg));
			addButton.setVisibility(View.VISIBLE);
		} else if (addButtonId == R.drawable.plus_focus) {
			addButton.setVisibility(View.INVISIBLE);
		}
	}

	public EditText getSumEdit() {
		return sumEdit;
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public TextView getReduceButton() {
		return reduceButton;
	}

	public TextView getAddButton() {
		return addButton;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.reduce:
			// 数量减1
			sumText =sumEdit.getText().toString().trim();
			
			if (minCount < maxCount) {

				if (!sumText.trim().equals("")) {
					// A step that would reach or pass the minimum snaps to it. With a minimum of
					// 1, "2" and "0" both become "1", and an empty field is reset to the minimum.
					if (Integer.parseInt(sumText) - 1 <= minCount) {
						sumEdit.setText(minCount + "");
					} else {
						sumEdit.setText((Integer.parseInt(sumText) - 1) + "");
					}
				} else {// 为空
					sumEdit.setText(minCount + "");
				}

			}

			break;
		case R.id.add:
			sumText =sumEdit.getText().toString().trim();
			if (minCount < maxCount) {
				// 数量加1
				if (!sumText.trim().equals("")) {
					// The same clamp applies upward: with a maximum of 10, "9" and "15" both
					// become "10". An empty field gets the minimum, not the maximum.
					if ((Integer.parseInt(sumText) + 1) >= maxCount) {
						sumEdit.setText(maxCount + "");
					} else {
						sumEdit.setText((Integer.parseInt(sumText) + 1) + "");
					}

				} else {// 为空
					sumEdit.setText(minCount + "");
				}

			}

			break;
		default:
			break;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			OrderUtils.zoomIn(v);
			break;
		case MotionEvent.ACTION_UP:
			OrderUtils.zoomOut(v);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the click listener still fires after the
		// zoom.
		return false;
	}

}
