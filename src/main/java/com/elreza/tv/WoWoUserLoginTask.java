/*
 * Requests user info for the entered username and identify code on a background thread and passes
 * the reply to LoginActivity.onLoginResult on the main thread. Delivery is skipped once the
 * activity is finishing.
 */
package com.elreza.tv;

import android.os.AsyncTask;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.WoWoUserResponse;
import com.elreza.tv.utils.AppConstants;

final class WoWoUserLoginTask extends AsyncTask {
    final LoginActivity activity;

    WoWoUserLoginTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    private WoWoUserResponse fetchWoWoUserResponse() {
        WowoApi api = WowoApi.getInstance();
        WoWoUserResponse woWoUserResponse = null;
        try {
            // username and identifyCode are read on the worker thread when the task runs, not when
            // it is created.
            woWoUserResponse = api.userInfo(this.activity, this.activity.username, this.activity.identifyCode, "");
        } catch (Exception e) {
            // On failure AppConstants is reset and null is passed on, so onLoginResult
            // receives null.
            AppConstants.reset();
        }
        return woWoUserResponse;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchWoWoUserResponse();
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!this.activity.isFinishing()) {
            LoginActivity.onLoginResult(this.activity, (WoWoUserResponse) result);
        }
    }

    @Override
    protected final void onPreExecute() {
    }
}
