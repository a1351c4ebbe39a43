/*
 * Reacts to every edit of the activity's count field on the UI thread. It caps the typed number at
 * the maximum, recomputes buyCount and the total price, and hides the minus or plus button when
 * the count sits at the activity's minimum or maximum. Each setText call here fires this watcher
 * again, so every correction reruns the whole pass on the new text.
 */
package com.elreza.tv.order;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class QuantityTextWatcher implements TextWatcher {
    private final int minValue;
    private final int maxValue;
    final OrderActivity activity;

    QuantityTextWatcher(OrderActivity activity, int minValue, int maxValue) {
        this.activity = activity;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String countString = activity.countEdit.getText().toString().trim();
        if (minValue <= maxValue && countString != null && !countString.equals("") && !countString.equals("0")
                && !countString.equals("000")) {
            if (countString.startsWith("000")) {
                // This drops the first two characters, so "0007" becomes "07".
                activity.countEdit.setText(countString.substring(2, countString.length()));
            }
            if (minValue <= maxValue) {
                // With a maximum of 999, typing "1200" replaces the text with "999"; values below
                // the minimum are not raised here.
                if (Integer.parseInt(countString) > maxValue) {
                    activity.countEdit.setText(maxValue + "");
                }
            } else {
                activity.countEdit.setText("0");
            }
        }
        if (minValue != maxValue && minValue <= maxValue) {
            countString = activity.countEdit.getText().toString();
        }

        // An empty field counts as 0 items and a total of 0. activity.price must parse as a float.
        if (!TextUtils.isEmpty(activity.countEdit.getText().toString())) {
            activity.buyCount = Integer.parseInt(activity.countEdit.getText().toString());
        } else {
            activity.buyCount = 0;
        }
        activity.totalPriceView.setText("￥" + OrderUtils.PRICE_FORMAT.format(Float.parseFloat(activity.price)
                * activity.buyCount).replaceAll(",", ""));

        // Visibility follows the activity's minCount and maxCount strings, not this watcher's own
        // limits.
        if (activity.buyCount == Integer.parseInt(activity.minCount)) {
            activity.minusButton.setVisibility(View.INVISIBLE);
        } else {
            activity.minusButton.setVisibility(View.VISIBLE);
        }
        if (activity.buyCount == Integer.parseInt(activity.maxCount)) {
            activity.plusButton.setVisibility(View.INVISIBLE);
        } else {
            activity.plusButton.setVisibility(View.VISIBLE);
        }
        // Keeps the cursor at the end of the text after any rewrite.
        Selection.setSelection(s, s.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
