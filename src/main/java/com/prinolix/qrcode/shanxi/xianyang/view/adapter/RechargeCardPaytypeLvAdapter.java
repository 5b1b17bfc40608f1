package com.prinolix.qrcode.shanxi.xianyang.view.adapter;

import android.content.Context;

import com.prinolix.qrcode.shanxi.xianyang.toolbean.PaytypeRechargeCardBean;

import java.util.List;

/**
 * The cloud recharge pay ways, listed as the loss report's are.
 */
public class RechargeCardPaytypeLvAdapter extends NewCardPaytypeLvAdapter {

    public RechargeCardPaytypeLvAdapter(Context context, List<PaytypeRechargeCardBean> list) {
        super(context, list);
    }
}
