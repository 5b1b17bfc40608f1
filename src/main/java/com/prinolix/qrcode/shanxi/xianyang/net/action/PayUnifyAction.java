/*
 * Places a unified pay order at payUnify and passes the outcome to its callback. The twelve
 * arguments become twelve string fields of the JSON body, and the short overload fills in the last
 * two for recharges. Any parsed reply, whatever its code, reaches onPayUnifySuccess as the raw
 * [code, msg, data] list.
 */
package com.prinolix.qrcode.shanxi.xianyang.net.action;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * payUnify: places a unified pay order and answers the pay parameters of its pay way.
 */
public class PayUnifyAction extends BaseAction {
    private final Inter_queryqruserinfo callback;

    public interface Inter_queryqruserinfo {
        void onPayUnifySuccess(ArrayList<String> getinfo);

        void onPayUnifyFailed(String resmsg);
    }

    public PayUnifyAction(Context context, Inter_queryqruserinfo callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * A recharge order: the amount in fen, and no card holder.
     */
    public void sendAction(int amount, String orderType, String cardNo, String payWayCode, String phone, String cityCode,
                           String channel, String useType, String cardType, String orderId) {
        // The amount becomes decimal text, so 1000 fen is sent as "1000", and name and idNo go as
        // empty strings.
        sendAction(String.valueOf(amount), orderType, cardNo, payWayCode, phone, cityCode, channel, useType, cardType, orderId, "", "");
    }

    public void sendAction(String amount, String orderType, String cardNo, String payWayCode, String phone, String cityCode,
                           String channel, String useType, String cardType, String orderId, String name, String idNo) {
        JsonObject body = new JsonObject();
        // Every value is sent as a JSON string, the amount included, and Gson's addProperty writes
        // a null argument as JSON null.
        body.addProperty("amount", amount);
        body.addProperty("orderType", orderType);
        body.addProperty("cardNo", cardNo);
        body.addProperty("payWayCode", payWayCode);
        body.addProperty("phone", phone);
        body.addProperty("cityCode", cityCode);
        body.addProperty("channel", channel);
        body.addProperty("useType", useType);
        body.addProperty("cardType", cardType);
        body.addProperty("orderId", orderId);
        body.addProperty("name", name);
        body.addProperty("idNo", idNo);
        post("payUnify", body);
    }

    @Override
    protected void onReply(ArrayList<String> getinfo) {
        callback.onPayUnifySuccess(getinfo);
    }

    @Override
    protected void onFailed(String resmsg) {
        callback.onPayUnifyFailed(resmsg);
    }
}
