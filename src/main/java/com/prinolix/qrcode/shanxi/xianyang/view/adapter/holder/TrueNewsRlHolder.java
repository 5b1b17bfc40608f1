/*
 * View holder that looks up the image, title and summary views once, at creation. It also serves
 * as its own row click handler and forwards taps to MyItemClickListener.
 */
package com.prinolix.qrcode.shanxi.xianyang.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.R;

/**
 * A news row: its image, title and summary.
 */
public class TrueNewsRlHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView iv_img;
    public final TextView tv_title;
    public final TextView tv_info;
    private final MyItemClickListener listener;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public TrueNewsRlHolder(View itemView, MyItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        iv_img = itemView.findViewById(R.id.iv_img);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_info = itemView.findViewById(R.id.tv_info);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Passes the tapped view and the holder's current adapter position. That position is
            // -1 (RecyclerView.NO_POSITION) if the row has no position at tap time. With no
            // listener, taps are ignored.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
