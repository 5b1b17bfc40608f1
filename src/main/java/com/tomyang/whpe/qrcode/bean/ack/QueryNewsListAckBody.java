package com.tomyang.whpe.qrcode.bean.ack;

import java.util.ArrayList;

/**
 * The data of a queryNewsList reply.
 */
public class QueryNewsListAckBody {
    private ArrayList<QueryNewsListItem> contentList;

    public ArrayList<QueryNewsListItem> getContentList() {
        return contentList;
    }
}
