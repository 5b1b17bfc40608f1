/*
 * Holds the WeChat pay parameters of a payUnify reply, which PayUtils.weichatPay copies one for
 * one into a PayReq.
 */
package com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity;

/**
 * The pay parameters of a payUnify reply for WeChat Pay.
 */
public class WeichatBean extends PayUnityBean<WeichatBean.PayParamBean> {

    public static class PayParamBean {
        /**
         * Gson fills these fields by name, so each must match its JSON key; appId also chooses the
         * app that the IWXAPI is created for.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
