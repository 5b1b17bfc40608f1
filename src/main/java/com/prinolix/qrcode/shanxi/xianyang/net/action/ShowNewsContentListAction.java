/*
 * Sends a page name, phone and content id to queryNewsList. It turns a successful reply into a
 * QueryNewsListAckBody and sends every other outcome to the failure callback as a message.
 */
package com.prinolix.qrcode.shanxi.xianyang.net.action;

import android.content.Context;

import com.google.gson.JsonObject;
import com.prinolix.qrcode.shanxi.xianyang.net.JsonComomUtils;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListAckBody;

import java.util.ArrayList;

/**
 * queryNewsList: the contents of a page. A "01" reply is handed on parsed, any other its message.
 */
public class ShowNewsContentListAction extends BaseAction {
    private final Inter_ShowNewsContentList callback;

    public interface Inter_ShowNewsContentList {
        void onShowNewsContentListSucces(QueryNewsListAckBody getinfo);

        void onShowNewsContentListFaild(String resmsg);
    }

    public ShowNewsContentListAction(Context context, Inter_ShowNewsContentList callback) {
        super(context);
        this.callback = callback;
    }

    public void sendAction(String pageName, String phone, String contentId) {
        JsonObject body = new JsonObject();
        body.addProperty("pageName", pageName);
        body.addProperty("phone", phone);
        body.addProperty("contentId", contentId);
        post("queryNewsList", body);
    }

    @Override
    protected void onReply(ArrayList<String> getinfo) {
        if ("01".equals(getinfo.get(0))) {
            // Index 2 is the data text. When the server sent no data, that text is empty and the
            // parsed body is null, so the success callback may receive null.
            callback.onShowNewsContentListSucces((QueryNewsListAckBody) JsonComomUtils.parseAllInfo(getinfo.get(2), new QueryNewsListAckBody()));
        } else {
            // Index 1 holds the server's msg, or an empty string when the reply had none.
            callback.onShowNewsContentListFaild(getinfo.get(1));
        }
    }

    @Override
    protected void onFailed(String resmsg) {
        callback.onShowNewsContentListFaild(resmsg);
    }
}
