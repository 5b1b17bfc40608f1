/*
 * Static shortcuts that each start one screen from the given context with a plain explicit intent.
 * The intents carry no extras or flags, so each target screen opens with no data passed from here.
 */
package com.prinolix.qrcode.shanxi.xianyang.utils;

import android.content.Context;
import android.content.Intent;

import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityCareful;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityLogin;

public class IntentUtils {

    public static void toActivityLogin(Context context) {
        context.startActivity(new Intent(context, ActivityLogin.class));
    }

    public static void toActivityCloudRechargeCard(Context context) {
        context.startActivity(new Intent(context, ActivityCloudRechargeCard.class));
    }

    public static void toActivityCareful(Context context) {
        context.startActivity(new Intent(context, ActivityCareful.class));
    }
}
