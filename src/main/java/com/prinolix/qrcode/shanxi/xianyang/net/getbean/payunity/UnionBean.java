package com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity;

/**
 * The pay parameters of a payUnify reply for UnionPay.
 */
public class UnionBean extends PayUnityBean<UnionBean.PayParamBean> {

    public static class PayParamBean {
        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
