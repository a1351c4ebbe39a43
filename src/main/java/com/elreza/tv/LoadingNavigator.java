/*
 * Chooses the screen shown after loading: CityListActivity while the firstlogin preference is true
 * or absent, otherwise NewGuideActivity. The loading activity then finishes, so Back does not
 * return to it.
 */
package com.elreza.tv;

import android.content.Intent;

final class LoadingNavigator implements Runnable {
    final LoadingActivity activity;

    LoadingNavigator(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        if (this.activity.prefs.getBoolean("firstlogin", true)) {
            intent.setClass(this.activity, CityListActivity.class);
        } else {
            intent.setClass(this.activity, NewGuideActivity.class);
        }
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
