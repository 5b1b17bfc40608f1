package com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity;

/**
 * The pay parameters of a payUnify reply for Alipay.
 */
public class AlipayBean extends PayUnityBean<AlipayBean.PayParamBean> {

    public static class PayParamBean {
        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }
    }
}
