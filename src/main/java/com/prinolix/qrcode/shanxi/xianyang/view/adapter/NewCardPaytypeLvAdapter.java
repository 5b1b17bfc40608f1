/*
 * List adapter for pay ways that keeps the chosen row as an index rather than on the beans. Each
 * row is a single-choice check row showing getPayWayName. getPaytypeCode turns the chosen index
 * back into that bean's getPayWayCode.
 */
package com.prinolix.qrcode.shanxi.xianyang.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.prinolix.qrcode.shanxi.xianyang.toolbean.PaytypeNewCardBean;

import java.util.List;

/**
 * A row per pay way, the chosen one marked. The first way is chosen until another is tapped.
 */
public class NewCardPaytypeLvAdapter extends BaseAdapter {
    private final Context context;
    private final List<? extends PaytypeNewCardBean> list;
    /**
     * Defaults to 0, so the first way counts as chosen before any tap.
     */
    private int paytypePosition;

    public NewCardPaytypeLvAdapter(Context context, List<? extends PaytypeNewCardBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Does not redraw, so the caller must call notifyDataSetChanged to move the check mark. The
     * index must lie inside the list, or getPaytypeCode throws IndexOutOfBoundsException.
     */
    public void setPaytypePosition(int paytypePosition) {
        this.paytypePosition = paytypePosition;
    }

    public String getPaytypeCode() {
        return list.get(paytypePosition).getPayWayCode();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(list.get(position).getPayWayName());
        // Set on every call, because a recycled row may still carry another row's check mark.
        view.setChecked(position == paytypePosition);
        return view;
    }
}
