/*
 * RecyclerView adapter over a list of TrueNewsBean. It fills each TrueNewsRlHolder with the title,
 * the info text and an image loaded in the background through CommonUtils.loadImage. Clicks are
 * not handled here; the listener is handed to each holder when the holder is created.
 */
package com.prinolix.qrcode.shanxi.xianyang.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.toolbean.TrueNewsBean;
import com.prinolix.qrcode.shanxi.xianyang.utils.CommonUtils;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.holder.TrueNewsRlHolder;

import java.util.ArrayList;

/**
 * The home news list: a row per news item with its image, title and summary.
 */
public class TrueNewsRlAdapter extends RecyclerView.Adapter<TrueNewsRlHolder> {
    private final Context context;
    private ArrayList<TrueNewsBean> newsList = new ArrayList<>();
    private TrueNewsRlHolder.MyItemClickListener itemClickListener;

    public TrueNewsRlAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list without redrawing, so call notifyDataSetChanged afterwards.
     */
    public void setNewsList(ArrayList<TrueNewsBean> newsList) {
        this.newsList = newsList;
    }

    public void setItemClickListener(TrueNewsRlHolder.MyItemClickListener itemClickListener) {
        // Holders receive the listener only when they are created. Set it before the list is first
        // shown, because holders already built keep the listener they were made with.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TrueNewsRlHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrueNewsRlHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false), itemClickListener);
    }

    @Override
    public void onBindViewHolder(TrueNewsRlHolder holder, int position) {
        TrueNewsBean bean = newsList.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_info.setText(bean.getInfo());
        // loadImage tags the view with the address, so a recycled row never ends up showing the
        // image of the item it held before.
        CommonUtils.loadImage(holder.iv_img, bean.getImg());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
