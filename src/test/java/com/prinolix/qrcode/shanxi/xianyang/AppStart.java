/*
 * Runs ActivityMain under Robolectric against a local HTTP server started by StandInServer on port
 * 18601. It prints the home screen's card count and each news title to standard output. It asserts
 * nothing; it only waits until both lists hold data before printing.
 */
package com.prinolix.qrcode.shanxi.xianyang;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Starts the app (mvn -B test -Dtest=AppStart): the stand-in back end, then ActivityMain under
 * Robolectric as the Android host; prints what the home screen shows once the replies are in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = StandInServer.start(18601);
        try {
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            final ViewPager top = main.findViewById(R.id.vp_top);
            final RecyclerView news = main.findViewById(R.id.rl_news);
            // Also waits for a holder at the last news position. findViewHolderForAdapterPosition
            // returns null for rows not yet laid out, and the loop below reads every row's title
            // view.
            ServerTest.waitFor(() -> top.getAdapter().getCount() > 0 && news.getAdapter().getItemCount() > 0
                    && news.findViewHolderForAdapterPosition(news.getAdapter().getItemCount() - 1) != null);
            System.out.println("首页 顶部卡片: " + top.getAdapter().getCount() + " 张");
            for (int i = 0; i < news.getAdapter().getItemCount(); i++) {
                TextView title = news.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
                System.out.println("新闻: " + title.getText());
            }
        } finally {
            // In finally, so the port is released with no delay even when the wait or the printing
            // fails.
            server.stop(0);
        }
    }
}
