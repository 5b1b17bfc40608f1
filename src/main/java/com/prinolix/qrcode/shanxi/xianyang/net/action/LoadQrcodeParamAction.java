/*
 * Asks loadQrcodeParam for the city's parameters with an empty JSON body and passes the outcome to
 * an Inter_loadqrcodeparam callback.
 */
package com.prinolix.qrcode.shanxi.xianyang.net.action;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * loadQrcodeParam: the city's parameters (its pay ways).
 */
public class LoadQrcodeParamAction extends BaseAction {
    private final Inter_loadqrcodeparam callback;

    public interface Inter_loadqrcodeparam {
        void onLoadqrcodeparamSucces(ArrayList<String> getinfo);

        void onLoadqrcodeparamFaild(String resmsg);
    }

    public LoadQrcodeParamAction(Context context, Inter_loadqrcodeparam callback) {
        super(context);
        this.callback = callback;
    }

    public void sendAction() {
        post("loadQrcodeParam", new JsonObject());
    }

    @Override
    protected void onReply(ArrayList<String> getinfo) {
        // The reply is passed on raw, unparsed and whatever its code, so the callback decides what
        // counts as loaded.
        callback.onLoadqrcodeparamSucces(getinfo);
    }

    @Override
    protected void onFailed(String resmsg) {
        callback.onLoadqrcodeparamFaild(resmsg);
    }
}
