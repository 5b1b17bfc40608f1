/*
 * Shows short toasts; the overload without a context uses the application from Utils.getApp(), for
 * callers that hold no activity.
 */
package com.prinolix.qrcode.shanxi.xianyang.bigtools;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        showToast(Utils.getApp(), msg);
    }
}
