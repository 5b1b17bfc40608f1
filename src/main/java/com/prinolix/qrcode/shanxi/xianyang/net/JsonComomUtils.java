package com.prinolix.qrcode.shanxi.xianyang.net;

import com.google.gson.Gson;

public class JsonComomUtils {

    /**
     * Returns a new bean of bean's class filled from json (null for empty json).
     */
    public static Object parseAllInfo(String json, Object bean) {
        return new Gson().fromJson(json, bean.getClass());
    }
}
