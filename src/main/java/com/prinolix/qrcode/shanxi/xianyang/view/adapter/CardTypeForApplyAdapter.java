/*
 * Shows an array of card type codes as tiles and reports taps to a CardClickListener. Each tile's
 * text comes from cardName, but a tap passes the raw code, not the shown name. The array starts
 * empty, so no tiles show until setDataList is called and the adapter is notified.
 */
package com.prinolix.qrcode.shanxi.xianyang.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.R;

/**
 * The card types that can be reported lost: a tile per card type code, showing its name.
 */
public class CardTypeForApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] dataList = new String[0];
    private CardClickListener cardClickListener;

    public interface CardClickListener {
        void onCardClickListener(String bean);
    }

    /**
     * Only swaps the array. The caller must call notifyDataSetChanged before the tiles change.
     */
    public void setDataList(String[] dataList) {
        this.dataList = dataList;
    }

    public void setCardClickListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String code = dataList[position];
        ((TextView) holder.itemView).setText(cardName(code));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                // With none set, taps do nothing.
                if (cardClickListener != null) {
                    cardClickListener.onCardClickListener(code);
                }
            }
        });
    }

    /**
     * Two codes map to fixed Chinese names. Any other code, for example "0300", is shown as the
     * code itself.
     */
    private static String cardName(String code) {
        switch (code) {
            case "0211":
                return "爱心卡";
            case "0225":
                return "学生卡";
            default:
                return code;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.length;
    }
}
