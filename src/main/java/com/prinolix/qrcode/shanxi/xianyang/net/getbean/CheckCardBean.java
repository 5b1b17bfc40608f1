package com.prinolix.qrcode.shanxi.xianyang.net.getbean;

import java.util.List;

/**
 * The data of a checkCard reply: the fee in fen, the order id and the holder's cards.
 */
public class CheckCardBean {
    private String amount;
    private String orderId;
    private List<CardListBean> cardList;

    public String getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public static class CardListBean {
        private String icCardNo;
        private String cardType;

        public String getIcCardNo() {
            return icCardNo;
        }

        public String getCardType() {
            return cardType;
        }
    }
}
