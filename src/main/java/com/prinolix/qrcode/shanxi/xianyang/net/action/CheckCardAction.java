/*
 * Sends a card holder's card type, ID number, name and phone to checkCard and passes the outcome
 * to a CheckCallBack. Any parsed reply counts as a success here, whatever its code.
 */
package com.prinolix.qrcode.shanxi.xianyang.net.action;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * checkCard: checks a card holder and answers their cards, the loss report fee and an order id.
 */
public class CheckCardAction extends BaseAction {
    private final CheckCallBack callback;

    public interface CheckCallBack {
        void onCheckCardSuccess(ArrayList<String> getinfo);

        void onCheckCardFailed(String resmsg);
    }

    public CheckCardAction(Context context, CheckCallBack callback) {
        super(context);
        this.callback = callback;
    }

    public void sendAction(String cardType, String idNo, String name, String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("cardType", cardType);
        body.addProperty("idNo", idNo);
        body.addProperty("name", name);
        body.addProperty("phone", phone);
        post("checkCard", body);
    }

    @Override
    protected void onReply(ArrayList<String> getinfo) {
        // getinfo is the raw [code, msg, data] list, so the callback must check the code at index
        // 0 before it reads the data.
        callback.onCheckCardSuccess(getinfo);
    }

    @Override
    protected void onFailed(String resmsg) {
        callback.onCheckCardFailed(resmsg);
    }
}
