/*
 * Holds one card type for the recharge menu; its name and code are fixed at construction, while
 * its checked flag can change.
 */
package com.prinolix.qrcode.shanxi.xianyang.toolbean;

/**
 * A card type in the cloud recharge menu; cardChecked is "1" for the chosen one, else "0".
 */
public class CardTypeBean {
    private final String cardTypeName;
    private final String cardTypeCode;
    private String cardChecked;

    public CardTypeBean(String cardTypeName, String cardTypeCode, String cardChecked) {
        this.cardTypeName = cardTypeName;
        this.cardTypeCode = cardTypeCode;
        this.cardChecked = cardChecked;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public String getCardChecked() {
        return cardChecked;
    }

    /**
     * Takes any string, so keeping a single "1" across the menu is up to the caller.
     */
    public void setCardChecked(String cardChecked) {
        this.cardChecked = cardChecked;
    }
}
