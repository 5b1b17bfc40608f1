package com.tomyang.whpe.qrcode.utils;

/**
 * Turns a rich-text fragment into an HTML page whose images fit the screen width.
 */
public final class RichText2Html {
    public static final RichText2Html INSTANCE = new RichText2Html();

    private RichText2Html() {
    }

    public String transContent(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><style>img{max-width:100%;height:auto;}</style></head><body>"
                + content + "</body></html>";
    }
}
