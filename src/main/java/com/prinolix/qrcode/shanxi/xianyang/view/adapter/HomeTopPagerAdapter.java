/*
 * Pager adapter that builds one centre-cropped ImageView per content item and fetches that item's
 * contentImage in the background through CommonUtils.loadImage. This adapter adds each page view
 * to the container and removes it again, and each view is also its own key object, which is why
 * isViewFromObject compares by identity.
 */
package com.prinolix.qrcode.shanxi.xianyang.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinolix.qrcode.shanxi.xianyang.utils.CommonUtils;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListItem;

import java.util.ArrayList;

/**
 * The home top cards: a page per card showing its image.
 */
public class HomeTopPagerAdapter extends PagerAdapter {
    private final Context context;
    private ArrayList<QueryNewsListItem> queryNewsListItemArrayList = new ArrayList<>();

    public HomeTopPagerAdapter(Context context) {
        this.context = context;
    }

    public void setImageList(ArrayList<QueryNewsListItem> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing. The pages
        // change only after the caller calls notifyDataSetChanged.
        queryNewsListItemArrayList = list == null ? new ArrayList<QueryNewsListItem>() : list;
    }

    public ArrayList<QueryNewsListItem> getQueryNewsListItemArrayList() {
        return queryNewsListItemArrayList;
    }

    @Override
    public int getCount() {
        return queryNewsListItemArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null or empty image address leaves the page blank, because loadImage clears the view
        // and returns early.
        CommonUtils.loadImage(imageView, queryNewsListItemArrayList.get(position).getContentImage());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returning POSITION_NONE for every object means no old page survives notifyDataSetChanged.
     * Each one goes through destroyItem and is instantiated again.
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt when a new list arrives.
        return POSITION_NONE;
    }
}
