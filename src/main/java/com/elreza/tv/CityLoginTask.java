package com.elreza.tv;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.tv.data.WowoApi;
import com.elreza.tv.response.LoginResponse;

/**
 * Sends the chosen city name as a login request off the main thread, then routes the UI by the
 * result.
 */
final class CityLoginTask extends AsyncTask {
    final CityListActivity activity;

    CityLoginTask(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    private LoginResponse fetchLoginResponse() {
        WowoApi instance = WowoApi.getInstance();
        LoginResponse loginResponse = null;
        try {
            loginResponse = instance.login(this.activity, this.activity.filtername);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResponse;
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        return fetchLoginResponse();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        LoginResponse loginResponse = (LoginResponse) obj;
        if (loginResponse == null) {
            // 0 is View.VISIBLE and 8 is View.GONE. The loading view is hidden on every outcome.
            if (this.activity.loading.getVisibility() == 0) {
                this.activity.loading.setVisibility(8);
            }
            Toast.makeText(this.activity, "获取数据失败", 0).show();
        } else if ("0".equals(loginResponse.getRet())) {
            // commit() writes synchronously, so the city name is stored before the next screen
            // starts.
            this.activity.prefs.edit().putString("cityname", this.activity.filtername).commit();
            // The flag defaults to true. Only then does this open the guide screen; otherwise it
            // broadcasts a location change for tab index 0.
            if (this.activity.prefs.getBoolean("firstlogin", true)) {
                Intent intent = new Intent();
                intent.setClass(this.activity, NewGuideActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                intent.setFlags(67108864);
                intent.putExtra("firstlogin", true);
                this.activity.startActivity(intent);
            } else {
                Intent intent2 = new Intent("com.elreza.tv.10003");
                intent2.putExtra("index", 0);
                intent2.putExtra("locchange", true);
                this.activity.sendBroadcast(intent2);
            }
            if (this.activity.loading.getVisibility() == 0) {
                this.activity.loading.setVisibility(8);
            }
            // On success this screen closes on both branches.
            this.activity.finish();
        } else {
            if (this.activity.loading.getVisibility() == 0) {
                this.activity.loading.setVisibility(8);
            }
            String txt = loginResponse.getTxt();
            // Falls back to the generic failure text when the server sends no message.
            if (TextUtils.isEmpty(txt)) {
                txt = "获取数据失败";
            }
            Toast.makeText(this.activity, txt, 0).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        this.activity.loading.setVisibility(0);
    }
}
