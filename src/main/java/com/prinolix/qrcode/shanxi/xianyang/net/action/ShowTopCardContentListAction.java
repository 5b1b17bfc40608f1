/*
 * Reuses the news list request for the home top cards and only renames the callbacks. The adapter
 * forwards each outcome to Inter_ShowCardContentList, so the parent's "01" check and parsing still
 * apply.
 */
package com.prinolix.qrcode.shanxi.xianyang.net.action;

import android.content.Context;

import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListAckBody;

/**
 * queryNewsList for the home top cards, answered through Inter_ShowCardContentList.
 */
public class ShowTopCardContentListAction extends ShowNewsContentListAction {

    public interface Inter_ShowCardContentList {
        void onShowCardContentListSucces(QueryNewsListAckBody getinfo);

        void onShowCardContentListFaild(String resmsg);
    }

    public ShowTopCardContentListAction(Context context, final Inter_ShowCardContentList callback) {
        // The adapter is built before super runs, so it can only use the constructor's parameter,
        // which is why callback is final and not a field.
        super(context, new Inter_ShowNewsContentList() {
            @Override
            public void onShowNewsContentListSucces(QueryNewsListAckBody getinfo) {
                callback.onShowCardContentListSucces(getinfo);
            }

            @Override
            public void onShowNewsContentListFaild(String resmsg) {
                callback.onShowCardContentListFaild(resmsg);
            }
        });
    }
}
