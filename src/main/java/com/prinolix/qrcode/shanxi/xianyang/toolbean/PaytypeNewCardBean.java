/*
 * A plain, changeable pair of a pay way's code and display name, both null until set;
 * PaytypeRechargeCardBean adds nothing to it.
 */
package com.prinolix.qrcode.shanxi.xianyang.toolbean;

/**
 * A pay way offered in a pay way list.
 */
public class PaytypeNewCardBean {
    private String payWayCode;
    private String payWayName;

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }
}
