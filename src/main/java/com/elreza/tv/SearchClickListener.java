/*
 * Opens SearchActivity on any click of the view it is attached to; the detail activity is not
 * finished, so it stays beneath in the task.
 */
package com.elreza.tv;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final DetailActivity activity;

    SearchClickListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
    }
}
