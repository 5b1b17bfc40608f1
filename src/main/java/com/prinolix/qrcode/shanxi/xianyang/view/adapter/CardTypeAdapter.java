/*
 * Shows card types as single-choice rows and keeps the selection on the beans themselves, as the
 * strings "1" and "0" in their checked field. The list passed in is therefore shared state: taps
 * rewrite it and redraw every row, and the caller reads the result back through getCurrentType.
 */
package com.prinolix.qrcode.shanxi.xianyang.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.prinolix.qrcode.shanxi.xianyang.toolbean.CardTypeBean;

import java.util.List;

/**
 * A row per card type; tapping one marks it checked ("1") and the others not ("0").
 */
public class CardTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CardTypeBean> list;

    public CardTypeAdapter(List<CardTypeBean> list) {
        this.list = list;
    }

    /**
     * The checked card type, or the first while none is.
     */
    public CardTypeBean getCurrentType() {
        // If several beans are "1", the first one wins. If none is checked it falls back to index
        // 0, so the list must not be empty.
        for (CardTypeBean bean : list) {
            if ("1".equals(bean.getCardChecked())) {
                return bean;
            }
        }
        return list.get(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CardTypeBean bean = list.get(position);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(bean.getCardTypeName());
        view.setChecked("1".equals(bean.getCardChecked()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    // Uses the holder's position at tap time, not the position it was bound at. If
                    // the holder has no position (-1), no index matches and every bean is set to
                    // "0".
                    list.get(i).setCardChecked(i == holder.getAdapterPosition() ? "1" : "0");
                }
                // A full redraw, so the row checked before loses its mark too.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
