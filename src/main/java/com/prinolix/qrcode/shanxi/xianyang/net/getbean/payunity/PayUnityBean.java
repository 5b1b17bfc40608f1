package com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity;

/**
 * The data of a payUnify reply: the merchant order number and the pay parameters of its pay way.
 */
public class PayUnityBean<P> {
    private String merchantOderNo;
    private P payParam;

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public P getPayParam() {
        return payParam;
    }
}
