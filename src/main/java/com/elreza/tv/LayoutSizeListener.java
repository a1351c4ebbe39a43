/*
 * Measures detailLayout once, after its first layout pass, and sizes the QR-code image and the buy
 * layout from its height.
 */
package com.elreza.tv;

import android.view.ViewTreeObserver;

final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DetailActivity activity;

    LayoutSizeListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first makes this run only once; otherwise every later layout pass would
        // resize the views again.
        this.activity.detailLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.activity.layoutHeight = this.activity.detailLayout.getHeight();
        // The side column is 0.42 of the height; a layout 500 high and 1280 wide gives a 210-pixel
        // column and a layoutWidth of 1070.
        this.activity.layoutWidth = (int) (this.activity.detailLayout.getWidth() - this.activity.layoutHeight * 0.42d);
        this.activity.qrCodeImage.getLayoutParams().width = (int) (this.activity.layoutHeight * 0.42d);
        this.activity.buyLayout.getLayoutParams().width = (int) (this.activity.layoutHeight * 0.42d);
    }
}
