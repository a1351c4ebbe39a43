/*
 * Logs in with the city chosen in CityListActivity on a background thread and acts on the reply on
 * the main thread. onPreExecute shows the loading view, doInBackground calls WowoApi.login, and
 * onPostExecute hides the view again. A ret of "0" stores the city under "cityname", then either
 * opens NewGuideActivity on a first login or broadcasts a location change, and finally closes the
 * list. A null reply or any other ret shows a toast and leaves the list open.
 */
package com.elreza.tv;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.LoginResponse;

final class CityLoginTask extends AsyncTask {
    final CityListActivity activity;

    CityLoginTask(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    private LoginResponse fetchLoginResponse() {
        WowoApi api = WowoApi.getInstance();
        LoginResponse loginResponse = null;
        try {
            loginResponse = api.login(this.activity, this.activity.cityName);
        } catch (Exception e) {
            // The exception is only printed; null then reaches onPostExecute and takes the failure
            // branch.
            e.printStackTrace();
        }
        return loginResponse;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchLoginResponse();
    }

    @Override
    protected final void onPostExecute(Object result) {
        LoginResponse loginResponse = (LoginResponse) result;
        if (loginResponse == null) {
            // The loading view is hidden on every outcome.
            if (this.activity.loading.getVisibility() == View.VISIBLE) {
                this.activity.loading.setVisibility(View.GONE);
            }
            Toast.makeText(this.activity, "获取数据失败", Toast.LENGTH_SHORT).show();
        } else if ("0".equals(loginResponse.getRet())) {
            // commit() writes synchronously, so the city is stored before the next screen starts.
            this.activity.prefs.edit().putString("cityname", this.activity.cityName).commit();
            // firstlogin defaults to true, so a missing key counts as a first login; this task
            // never changes it.
            if (this.activity.prefs.getBoolean("firstlogin", true)) {
                Intent intent = new Intent();
                intent.setClass(this.activity, NewGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("firstlogin", true);
                this.activity.startActivity(intent);
            } else {
                Intent broadcast = new Intent("com.elreza.tv.10003");
                broadcast.putExtra("index", 0);
                broadcast.putExtra("locchange", true);
                this.activity.sendBroadcast(broadcast);
            }
            if (this.activity.loading.getVisibility() == View.VISIBLE) {
                this.activity.loading.setVisibility(View.GONE);
            }
            this.activity.finish();
        } else {
            if (this.activity.loading.getVisibility() == View.VISIBLE) {
                this.activity.loading.setVisibility(View.GONE);
            }
            String txt = loginResponse.getTxt();
            // An empty server message falls back to the generic failure text.
            if (TextUtils.isEmpty(txt)) {
                txt = "获取数据失败";
            }
            Toast.makeText(this.activity, txt, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        this.activity.loading.setVisibility(View.VISIBLE);
    }
}
