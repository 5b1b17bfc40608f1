/*
 * Stores the downloaded parameters in the "param" preferences file. Writes use apply, so the disk
 * write happens in the background while reads see the new value at once.
 */
package com.prinolix.qrcode.shanxi.xianyang.parent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The downloaded parameters (loadQrcodeParam's data as JSON text) and whether they are loaded.
 */
public class SharePreferenceParam {
    private final SharedPreferences preferences;

    public SharePreferenceParam(Context context) {
        preferences = context.getSharedPreferences("param", Context.MODE_PRIVATE);
    }

    public void clear() {
        // Removes both the parameter text and the loaded status.
        preferences.edit().clear().apply();
    }

    public void saveParamInfos(String infos) {
        preferences.edit().putString("infos", infos).apply();
    }

    public void saveParamStatus(boolean status) {
        preferences.edit().putBoolean("status", status).apply();
    }

    public String getParamInfos() {
        return preferences.getString("infos", "");
    }
}
