/*
 * Sends any click on the view it is attached to straight to DetailActivity.goToOrder, without
 * checking which view was clicked.
 */
package com.elreza.tv;

import android.view.View;

final class DetailButtonClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailButtonClickListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.goToOrder();
    }
}
