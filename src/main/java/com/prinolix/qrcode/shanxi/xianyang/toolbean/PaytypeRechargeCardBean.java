package com.prinolix.qrcode.shanxi.xianyang.toolbean;

/**
 * A pay way offered for a cloud recharge.
 */
public class PaytypeRechargeCardBean extends PaytypeNewCardBean {
}
