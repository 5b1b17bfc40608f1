/*
 * Grid adapter over the recharge_money string array, read once in the constructor. getItem returns
 * the bare amount string, while each cell shows that string with the app_rmb_1 text appended.
 */
package com.prinolix.qrcode.shanxi.xianyang.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.R;

/**
 * The recharge amounts in yuan; getItem gives the amount's text.
 */
public class MoneyGridRechargeCardAdapter extends BaseAdapter {
    private final Context context;
    private final String[] moneys;

    public MoneyGridRechargeCardAdapter(Context context) {
        this.context = context;
        moneys = context.getResources().getStringArray(R.array.recharge_money);
    }

    @Override
    public int getCount() {
        return moneys.length;
    }

    @Override
    public Object getItem(int position) {
        return moneys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_money, parent, false));
        // The text is rewritten on every call, so a recycled cell never keeps an old amount. The
        // unit suffix exists only on screen: getItem still gives, for example, "50" without it.
        view.setText(moneys[position] + context.getString(R.string.app_rmb_1));
        return view;
    }
}
