package com.prinolix.qrcode.shanxi.xianyang.parent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state: whether a user is logged in and the phone number they logged in with.
 */
public class SharePreferenceLogin {
    private final SharedPreferences preferences;

    public SharePreferenceLogin(Context context) {
        preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public boolean getLoginStatus() {
        return preferences.getBoolean("status", false);
    }

    public String getLoginPhone() {
        return preferences.getString("phone", "");
    }

    public void saveLogin(String phone) {
        preferences.edit().putBoolean("status", true).putString("phone", phone).apply();
    }
}
