/*
 * Robolectric tests of the home screen against the server that ServerTest provides. startHome
 * builds ActivityMain and waits until three news rows and two top cards are in, and every test
 * except the no-network one starts from it. The tests cover automatic paging and pull-to-refresh
 * of the top cards, the no-network case, news and help pages, the web tiles, the tiles gated by
 * login, dialing, and both outcomes of the NFC tile.
 */
package com.prinolix.qrcode.shanxi.xianyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityCareful;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityLogin;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityMain;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityMore;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityMypurse;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityNewsAndAdvertiseWeb;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityTitleWeb;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityUsehelp;
import com.prinolix.qrcode.shanxi.xianyang.business.view.BusinessAppointmentActivity;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.HomeTopPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class HomeTest extends ServerTest {

    private ActivityMain startHome() throws Exception {
        final ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        final RecyclerView news = main.findViewById(R.id.rl_news);
        final ViewPager pager = main.findViewById(R.id.vp_top);
        // The holder at position 0 must also exist, because later tests tap that first row.
        waitFor(() -> news.getAdapter().getItemCount() == 3 && pager.getAdapter().getCount() == 2
                && news.findViewHolderForAdapterPosition(0) != null);
        return main;
    }

    @Test
    public void homeLoadsCardsAndNewsAdvancesAndRefreshes() throws Exception {
        ActivityMain main = startHome();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_top).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_topcard).getVisibility());
        // Moving the main looper's clock on by three seconds runs delayed tasks posted in that
        // window. The pager must have moved from page 0 to page 1 by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_top)).getCurrentItem());

        ViewPager pager = main.findViewById(R.id.vp_top);
        HomeTopPagerAdapter cards = (HomeTopPagerAdapter) pager.getAdapter();
        Object shown = cards.getQueryNewsListItemArrayList();
        // No swipe gesture is simulated. Instead the test reads SwipeRefreshLayout's private
        // mListener field by reflection and calls the refresh listener directly, which ties the
        // test to that library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.srl_refresh))).onRefresh();
        // Expects the server to have counted four queryNewsList requests, and the adapter to hold
        // a new list object. The list is compared by identity with the one saved before the
        // refresh.
        waitFor(() -> calls.get("queryNewsList") == 4 && cards.getQueryNewsListItemArrayList() != shown);

        // Once the home view is destroyed, the pager no longer advances.
        main.getSupportFragmentManager().beginTransaction()
                .remove(main.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        // commitNow removed the home fragment synchronously, so this second three-second advance
        // runs with its view already gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection while it starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertEquals(app.getString(R.string.app_notnet), ShadowToast.getTextOfLatestToast());
        // An empty call map shows that no request reached the server.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void newsRowOpensThatItem() throws Exception {
        ActivityMain main = startHome();
        ((RecyclerView) main.findViewById(R.id.rl_news)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityNewsAndAdvertiseWeb web = launchNext(ActivityNewsAndAdvertiseWeb.class);
        assertEquals("新闻", web.getTitle().toString());
        final WebView view = web.findViewById(R.id.pwv_help);
        // The content is loaded as data with a base URL, not from a URL, and must contain the
        // first item's headline.
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("地铁二号线今日开通"));
    }

    @Test
    public void useHelpShowsHelpContent() throws Exception {
        startHome().findViewById(R.id.iv_tabusehelp).performClick();
        final WebView view = launchNext(ActivityUsehelp.class).findViewById(R.id.pwv_help);
        // Help content also arrives as data. The max-width:100% rule is the image style that
        // RichText2Html.transContent wraps around rich text.
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("刷卡机") && page.contains("max-width:100%"));
    }

    @Test
    public void webTilesOpenTheirPages() throws Exception {
        login();
        // Location permission is granted up front, together with a login, so the tiles open their
        // pages directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityMain main = startHome();
        int[] tiles = {R.id.iv_tabbusmap, R.id.iv_jdrecharge, R.id.iv_shopping, R.id.iv_love_station};
        String[] titles = {"公交地图", "充值中心", "购物商场", "爱心驿站"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            ActivityTitleWeb web = launchNext(ActivityTitleWeb.class);
            assertEquals(titles[i], web.getTitle().toString());
            String url = shadowOf((WebView) web.findViewById(R.id.pwv_help)).getLastLoadedUrl();
            // Each page must load exactly the URL passed in its "weburl" extra.
            assertEquals(web.getIntent().getStringExtra("weburl"), url);
        }
    }

    @Test
    public void gatedTilesAskForLoginThenOpenTheirScreens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityMain main = startHome();
        int[] tiles = {R.id.iv_tabrecharge, R.id.iv_tabmore, R.id.iv_tabcardcareful, R.id.iv_business_appointment};
        Class<?>[] screens = {ActivityMypurse.class, ActivityMore.class, ActivityCareful.class, BusinessAppointmentActivity.class};
        // Not logged in yet, so each of the four tiles must open the login screen instead of its
        // own.
        for (int tile : tiles) {
            main.findViewById(tile).performClick();
            launchNext(ActivityLogin.class);
        }
        main.findViewById(R.id.iv_tabrecharge).performClick();
        ActivityLogin login = launchNext(ActivityLogin.class);
        login.findViewById(R.id.btn_login).performClick();
        // An empty phone field is refused with a toast and the login screen stays open.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        login.findViewById(R.id.btn_login).performClick();
        // With a phone number entered, login finishes its screen.
        assertTrue(login.isFinishing());
        // After login, each tile opens its own screen, in the same order as the screens array.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            launchNext(screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void callUsDials() throws Exception {
        startHome().findViewById(R.id.iv_tabcallsus).performClick();
        // The tile must start a dial intent with a fixed tel: number rather than placing the call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:029-33210000", dial.getDataString());
    }

    @Test
    public void nfcTileOpensAlipayOrAsksToInstallIt() throws Exception {
        login();
        ActivityMain main = startHome();
        // With activity checking on, Robolectric makes startActivity throw
        // ActivityNotFoundException when no app handles the intent. That is the case in which the
        // app falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.llNfc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs pending main looper tasks first. Exactly one toast must have been shown in
        // this test by then.
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        main.findViewById(R.id.llNfc).performClick();
        // With checking off, the intent goes through, and the started activity's intent must use
        // the alipays scheme.
        assertEquals("alipays", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getScheme());
    }
}
