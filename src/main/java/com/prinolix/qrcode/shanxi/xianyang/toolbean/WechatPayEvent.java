/*
 * Immutable WeChat payment result. WXPayEntryActivity sets success only when WeChat's error code
 * is 0, and keeps the raw code and WeChat's message text for display or logging.
 */
package com.prinolix.qrcode.shanxi.xianyang.toolbean;

/**
 * WeChat's answer to a payment, posted on EventBus by WXPayEntryActivity.
 */
public class WechatPayEvent {
    private final boolean success;
    private final int errorCode;
    private final String message;

    public WechatPayEvent(boolean success, int errorCode, String message) {
        this.success = success;
        this.errorCode = errorCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
