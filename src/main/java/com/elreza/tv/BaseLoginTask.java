/*
 * Runs the base request for the login screen's username on a background thread and hands the reply
 * to LoginActivity.onSendIdentifyResult on the main thread. doInBackground calls
 * fetchBaseResponse, and onPostExecute drops the result once the activity is finishing, so a
 * screen that is closing is not updated.
 */
package com.elreza.tv;

import android.os.AsyncTask;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.BaseResponse;
import com.elreza.tv.utils.AppConstants;

final class BaseLoginTask extends AsyncTask {
    final LoginActivity activity;

    BaseLoginTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    private BaseResponse fetchBaseResponse() {
        WowoApi api = WowoApi.getInstance();
        BaseResponse baseResponse = null;
        try {
            // username is read from the activity on the worker thread when the task runs, not when
            // the task is created.
            baseResponse = api.baseRequest(this.activity, this.activity.username, "");
        } catch (Exception e) {
            // On failure AppConstants is reset and null is passed on, so onSendIdentifyResult
            // receives null.
            AppConstants.reset();
        }
        return baseResponse;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchBaseResponse();
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!this.activity.isFinishing()) {
            // The cast is unchecked; result is either the BaseResponse or null.
            LoginActivity.onSendIdentifyResult(this.activity, (BaseResponse) result);
        }
    }

    @Override
    protected final void onPreExecute() {
    }
}
