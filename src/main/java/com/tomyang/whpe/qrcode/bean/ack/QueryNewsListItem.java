package com.tomyang.whpe.qrcode.bean.ack;

/**
 * One content item: content is a URL or a rich-text fragment, as contentType ("URL"/"HTML") says.
 */
public class QueryNewsListItem {
    private String contentId;
    private String contentName;
    private String contentDesc;
    private String contentType;
    private String content;
    private String contentImage;

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getContentImage() {
        return contentImage;
    }
}
