/*
 * Stand-in for the ViewPagerIndicator widget library, which no registry serves: a row of marks,
 * one a page, the current page's mark highlighted.
 */
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int count;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
    }

    public void setViewPager(ViewPager viewPager, int count) {
        this.count = count;
        if (this.viewPager != viewPager) {
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 3f;
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() % count ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
