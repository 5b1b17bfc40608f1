/*
 * Builds the home screen inside a ParentActivity host: a grid of feature tiles, a top card pager
 * that pages on a timer, and a vertical news list under a pull-to-refresh layout. onViewCreated
 * binds the views, wires listeners and adapters, then sends two content requests. Their results
 * come back to this fragment through the two listener interfaces it implements. The news callback
 * rebuilds trueNewsBeans, the list shared with the news adapter and its click handler. The top
 * card callback fills the pager adapter and restarts the timed cycle that runnableForViewPager
 * runs on mHandler, while tile taps go through onClick, which checks login state before opening a
 * screen, starting an external intent or first loading QR code parameters.
 */
package com.prinolix.qrcode.shanxi.xianyang.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityMore;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityMypurse;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityNewsAndAdvertiseWeb;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityTitleWeb;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityUsehelp;
import com.prinolix.qrcode.shanxi.xianyang.activity.CardTypeForApplyActivity;
import com.prinolix.qrcode.shanxi.xianyang.bigtools.ToastUtils;
import com.prinolix.qrcode.shanxi.xianyang.business.view.BusinessAppointmentActivity;
import com.prinolix.qrcode.shanxi.xianyang.net.action.LoadQrcodeParamAction;
import com.prinolix.qrcode.shanxi.xianyang.net.action.ShowNewsContentListAction;
import com.prinolix.qrcode.shanxi.xianyang.net.action.ShowTopCardContentListAction;
import com.prinolix.qrcode.shanxi.xianyang.parent.ParentActivity;
import com.prinolix.qrcode.shanxi.xianyang.toolbean.TrueNewsBean;
import com.prinolix.qrcode.shanxi.xianyang.utils.IntentUtils;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.FakeNewsRlAdapter;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.HomeTopPagerAdapter;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.TrueNewsRlAdapter;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.holder.TrueNewsRlHolder;

import java.util.ArrayList;

/**
 * Home tab: feature tiles, a rotating top card pager and a news list. The host must be a
 * ParentActivity.
 */
public class FrgHome extends Fragment implements View.OnClickListener, ShowNewsContentListAction.Inter_ShowNewsContentList, ShowTopCardContentListAction.Inter_ShowCardContentList {
    private ImageView iv_tabrecharge;//充值
    private ImageView iv_tabbusmap;//查公交
    private ImageView iv_tabcallsus;//拨打客服电话
    private ImageView iv_tabusehelp;//乘车指南
    private ImageView iv_tab_supplement;
    private ImageView iv_tab_new_card;//新卡办理
    private ImageView iv_tabmore;//更多
    private ImageView iv_tabcloudrechargecard;//云充吧
    private ImageView iv_tabsearchstudentcard;//学生卡
    private ImageView iv_tabcardcareful;
    private ImageView iv_jdrecharge;//京东接口_充值中心
    private ImageView iv_shopping;//购物商场
    private ImageView iv_love_station;//爱心驿站
    /**
     * Tile that launches an external app through a custom-scheme URI, and only when the user is
     * logged in.
     */
    private LinearLayout llNfc;

    /**
     * Root view returned by onCreateView, kept so bindView and initView can look up children; it
     * is assigned in onViewCreated before either of them runs.
     */
    private View content;
    private LinearLayout ll_content;
    private Context context;
    private ParentActivity activity;
    private RecyclerView rl_news;
    private SwipeRefreshLayout srl_refresh;
    private TrueNewsRlAdapter trueNewsRlAdapter;
    private FakeNewsRlAdapter fakeNewsRlAdapter;

    /**
     * The same list instance is handed to trueNewsRlAdapter, so a position in the item click
     * handler indexes the row the adapter shows; it is cleared and refilled in place on each news
     * response.
     */
    private ArrayList<TrueNewsBean> trueNewsBeans = new ArrayList<>();

    private ImageView iv_topcard;
    private ViewPager vp_top;
    private ViewPagerIndicator indicator_line;
    private HomeTopPagerAdapter homeTopPagerAdapter;
    /**
     * Posts the pager cycle; removeCallbacks on this handler cancels the pending cycle step.
     */
    private Handler mHandler = new Handler();
    /**
     * Delay in milliseconds between automatic page advances, used for the first post and for each
     * re-post.
     */
    private static final int TIME = 3000;
    /**
     * Counter for the auto cycle that only grows and is never reset; the page shown is
     * itemPosition modulo the list size, so after a refresh the cycle resumes from that remainder
     * in the new list.
     */
    private int itemPosition;//vp滚到的位置
    private RelativeLayout rl_top;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frg_home without attaching it, since the fragment manager adds the returned
        // view to container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_home, container, false);
    }

    //管理top 卡片 和 新闻消息
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: content must be set before bindView looks up children, bindView before
        // initView wires them, and initView creates the adapters the request callbacks later fill,
        // so manageNewsAndTopCard runs last.
        content = view;
        context = getContext();
        // The cast throws ClassCastException if the host is not a ParentActivity; every login
        // check, request and navigation below goes through this field.
        activity = (ParentActivity) getActivity();
        bindView();
        initView();
        manageNewsAndTopCard();
    }

    /**
     * Sends both content requests only when isNetworkAvailable reports a connection, otherwise
     * shows the no-network toast and leaves the current content on screen; runs on view creation
     * and on each pull to refresh.
     */
    private void manageNewsAndTopCard() {
        if (activity.isNetworkAvailable(activity)) {
            requestForTopCardList();
            requestForNewsList();
        } else {
            ToastUtils.showToast(activity, getString(R.string.app_notnet));
        }
    }

    /**
     * One step of the top card auto cycle. With more than one item it advances itemPosition,
     * re-posts itself TIME ms later and shows page itemPosition % size, so for 3 cards starting at
     * 0 the pages go 1, 2, 0, 1. With zero or one item it does not re-post, and the cycle ends.
     * The re-post comes before setCurrentItem, so an exception caught below still leaves the next
     * step scheduled.
     */
    Runnable runnableForViewPager = new Runnable() {
        @Override
        public void run() {
            try {
                ArrayList<QueryNewsListItem> queryNewsListItemArrayList = homeTopPagerAdapter.getQueryNewsListItemArrayList();
                if (queryNewsListItemArrayList.size() > 1) {
                    itemPosition++;
                    mHandler.postDelayed(this, TIME);
                    vp_top.setCurrentItem(itemPosition % queryNewsListItemArrayList.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The cycle re-posts itself, so it is stopped with the view it pages.
        mHandler.removeCallbacks(runnableForViewPager);
        super.onDestroyView();
    }

    /**
     * The phone argument is the saved login phone when logged in, otherwise an empty string; the
     * result arrives in onShowNewsContentListSucces or onShowNewsContentListFaild.
     */
    public void requestForNewsList() {
        new ShowNewsContentListAction(activity, this).sendAction(
                "homePage",
                activity.sharePreferenceLogin.getLoginStatus() ? activity.sharePreferenceLogin.getLoginPhone() : "",
                "2");
    }

    /**
     * Same request shape as requestForNewsList, but with "1" as the last argument, and answered
     * through the top card callbacks.
     */
    public void requestForTopCardList() {
        new ShowTopCardContentListAction(activity, this).sendAction(
                "homePage",
                activity.sharePreferenceLogin.getLoginStatus() ? activity.sharePreferenceLogin.getLoginPhone() : "",
                "1");
    }


    private void initView() {
        View.OnClickListener faceToNull = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(context, getString(R.string.app_function_notopen));
            }
        };

        // Each tile routes to this fragment's onClick, which dispatches on the view id.
        iv_tabrecharge.setOnClickListener(this);
        iv_tabbusmap.setOnClickListener(this);
        iv_tabcallsus.setOnClickListener(this);
        iv_tabmore.setOnClickListener(this);
        iv_tabusehelp.setOnClickListener(this);
        iv_tab_supplement.setOnClickListener(this);
        iv_tab_new_card.setOnClickListener(this);
        iv_tabcloudrechargecard.setOnClickListener(this);
        iv_tabsearchstudentcard.setOnClickListener(this);
        iv_tabcardcareful.setOnClickListener(this);
        iv_tabrecharge.setOnClickListener(this);
        iv_jdrecharge.setOnClickListener(this);
        iv_shopping.setOnClickListener(this);
        iv_love_station.setOnClickListener(this);
        llNfc.setOnClickListener(this);
        //业务预约
        content.findViewById(R.id.iv_business_appointment).setOnClickListener(this);
        // Layout setup runs after the listeners: title padding, pager adapter, news list, then the
        // refresh listener.
        initTitle();
        initTop();
        initNews();
        initRefresh();

    }

    private void initRefresh() {
        // Makes the refresh layout focusable and requests focus for it, so initial focus lands on
        // it rather than on a focusable child.
        srl_refresh.setFocusable(true);
        srl_refresh.setFocusableInTouchMode(true);
        srl_refresh.requestFocus();
        srl_refresh.setColorSchemeResources(R.color.app_theme);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner at once instead of waiting for responses; the lists change
                // whenever their callbacks arrive, and with no network only the toast appears.
                srl_refresh.setRefreshing(false);
                manageNewsAndTopCard();
            }
        });
    }

    private void initTop() {
        // The adapter starts empty; onShowCardContentListSucces later hands it the card list.
        homeTopPagerAdapter = new HomeTopPagerAdapter(activity);
        vp_top.setAdapter(homeTopPagerAdapter);
    }

    private void initNews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rl_news.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Turns off nested scrolling for the news list, so it does not pass its scrolling to a
        // nested-scrolling parent.
        rl_news.setNestedScrollingEnabled(false);
        trueNewsRlAdapter = new TrueNewsRlAdapter(activity);
        trueNewsRlAdapter.setHasStableIds(true);
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        rl_news.setAdapter(trueNewsRlAdapter);
        trueNewsRlAdapter.setItemClickListener(new TrueNewsRlHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                // The position indexes trueNewsBeans directly, which matches the rows because the
                // adapter holds this same list; the web screen receives the content id and a fixed
                // title.
                bundle.putString("contentid", trueNewsBeans.get(postion).getContentid());
                bundle.putString("title", "新闻");
                activity.transAty(ActivityNewsAndAdvertiseWeb.class, bundle);
            }
        });

    }

    private void initTitle() {
        int statusbarHeight = 0;
        // Looks up the system status bar height by resource name; getIdentifier returns 0 when the
        // name is not found, and the top padding then stays 0.
        int resourceId = getResources().getIdentifier(
                "status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusbarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The top padding equals the status bar height so content starts below it; the bottom
        // value of 30 is raw pixels, not dp.
        ll_content.setPadding(0, statusbarHeight, 0, 30);
    }


    /**
     * Each lookup reads from content, so this must run after content is assigned in onViewCreated.
     */
    private void bindView() {
        iv_tabrecharge = content.findViewById(R.id.iv_tabrecharge);
        iv_tabbusmap = content.findViewById(R.id.iv_tabbusmap);
        iv_tabcallsus = content.findViewById(R.id.iv_tabcallsus);
        iv_tabusehelp = content.findViewById(R.id.iv_tabusehelp);
        iv_tab_supplement = content.findViewById(R.id.iv_tab_supplement);
        iv_tab_new_card = content.findViewById(R.id.iv_tab_new_card);
        iv_tabmore = content.findViewById(R.id.iv_tabmore);
        iv_tabcloudrechargecard = content.findViewById(R.id.iv_tabcloudrechargecard);
        iv_tabsearchstudentcard = content.findViewById(R.id.iv_tabsearchstudentcard);
        iv_tabcardcareful = content.findViewById(R.id.iv_tabcardcareful);
        iv_jdrecharge = content.findViewById(R.id.iv_jdrecharge);
        iv_shopping = content.findViewById(R.id.iv_shopping);
        iv_love_station = content.findViewById(R.id.iv_love_station);
        llNfc = content.findViewById(R.id.llNfc);
        ll_content = content.findViewById(R.id.frg_ll_content);
        rl_news = content.findViewById(R.id.rl_news);
        iv_topcard = content.findViewById(R.id.iv_topcard);
        vp_top = content.findViewById(R.id.vp_top);
        srl_refresh = content.findViewById(R.id.srl_refresh);
        indicator_line = content.findViewById(R.id.indicator_line);
        rl_top = content.findViewById(R.id.rl_top);

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; iv_tabsearchstudentcard and any id without a case do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_tabbusmap:
                // Opens the bus map web page only when isGrantGPS returns true; otherwise the tap
                // ends here.
                if (ParentActivity.isGrantGPS(activity)) {
                    Bundle bundleforTitleWeb = new Bundle();
                    bundleforTitleWeb.putString("weburl", "https://h5.mygolbs.com/?areacode=xy070102");
                    bundleforTitleWeb.putString("webtitle", getString(R.string.aty_busmap_title));
                    ((ParentActivity) getActivity()).transAty(ActivityTitleWeb.class, bundleforTitleWeb);
                }
                break;
            case R.id.iv_tabrecharge:
                // Logged-in users go to the purse screen; everyone else is sent to login.
                if (activity.sharePreferenceLogin.getLoginStatus())
                    activity.transAty(ActivityMypurse.class);
                else
                    IntentUtils.toActivityLogin(getActivity());
                break;
            case R.id.iv_tabusehelp://乘车指南
                ((ParentActivity) getActivity()).transAty(ActivityUsehelp.class);
                break;
            case R.id.iv_tab_new_card:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    // Progress is shown before the parameter request is sent.
                    activity.showProgress();
                    //下载参数校验
                    new LoadQrcodeParamAction(activity, new LoadQrcodeParamAction.Inter_loadqrcodeparam() {
                        @Override
                        public void onLoadqrcodeparamSucces(ArrayList<String> getinfo) {
                            // Progress is dismissed before any branch, so every outcome of the
                            // request ends the spinner.
                            activity.dissmissProgress();
                            try {
                                // As read here, element 0 of the list is a status string, and on
                                // the "01" branch element 2 is the parameter payload that gets
                                // saved.
                                if (getinfo == null)
                                    activity.showExceptionAlertDialog();
                                else {
                                    String stat = getinfo.get(0);
                                    // On "01" the parameter store is cleared, refilled with
                                    // element 2 and marked saved before the card type screen
                                    // opens.
                                    if (stat.equals("01")) {
                                        activity.sharePreferenceParam.clear();
                                        activity.sharePreferenceParam.saveParamInfos(getinfo.get(2));
                                        activity.sharePreferenceParam.saveParamStatus(true);
                                        Intent intent = new Intent(getActivity(), CardTypeForApplyActivity.class);
                                        startActivity(intent);
                                    } else if (stat.equals("99")) {
                                        activity.showExceptionAlertDialog(getString(R.string.app_loading_qrparam_false));
                                    } else {
                                        // Any other status goes to checkAllUpadate together with
                                        // the whole list.
                                        activity.checkAllUpadate(getinfo.get(0), getinfo);
                                    }
                                }
                            } catch (Exception e) {
                                activity.showExceptionAlertDialog();
                            }
                        }

                        @Override
                        public void onLoadqrcodeparamFaild(String resmsg) {
                            activity.dissmissProgress();
                            activity.showExceptionAlertDialog(resmsg);
                        }
                    }).sendAction();
                } else {
                    IntentUtils.toActivityLogin(getContext());
                }
                break;
            case R.id.iv_tabcallsus:
                // ACTION_DIAL only opens the dialer with the number from calls_phone filled in;
                // the user places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.calls_phone)));
                startActivity(intent);
                break;

            case R.id.iv_tabsearchstudentcard:
                break;
            case R.id.iv_tabcloudrechargecard:
                // Same parameter check as the new card tile; only the destination on status "01"
                // differs.
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    activity.showProgress();
                    //下载参数校验
                    new LoadQrcodeParamAction(activity, new LoadQrcodeParamAction.Inter_loadqrcodeparam() {
                        @Override
                        public void onLoadqrcodeparamSucces(ArrayList<String> getinfo) {
                            activity.dissmissProgress();
                            try {
                                if (getinfo == null)
                                    activity.showExceptionAlertDialog();
                                else {
                                    String stat = getinfo.get(0);
                                    if (stat.equals("01")) {
                                        activity.sharePreferenceParam.clear();
                                        activity.sharePreferenceParam.saveParamInfos(getinfo.get(2));
                                        activity.sharePreferenceParam.saveParamStatus(true);
                                        IntentUtils.toActivityCloudRechargeCard(getActivity());
                                    } else if (stat.equals("99")) {
                                        activity.showExceptionAlertDialog(getString(R.string.app_loading_qrparam_false));
                                    } else {
                                        activity.checkAllUpadate(getinfo.get(0), getinfo);
                                    }
                                }
                            } catch (Exception e) {
                                activity.showExceptionAlertDialog();
                            }
                        }

                        @Override
                        public void onLoadqrcodeparamFaild(String resmsg) {
                            activity.dissmissProgress();
                            activity.showExceptionAlertDialog(resmsg);
                        }
                    }).sendAction();
                } else {
                    IntentUtils.toActivityLogin(getActivity());
                }
                break;
            case R.id.iv_tabmore:
                // Requires login first, then GPS permission through isGrantGPS; when permission is
                // not granted, the return leaves onClick just as break would.
                if (activity.sharePreferenceLogin.getLoginStatus())
                    if (ParentActivity.isGrantGPS(activity))
                        activity.transAty(ActivityMore.class);
                    else
                        return;
                else
                    IntentUtils.toActivityLogin(getActivity());
                break;
            case R.id.iv_tabcardcareful:
                if (activity.sharePreferenceLogin.getLoginStatus())
                    IntentUtils.toActivityCareful(getActivity());
                else
                    IntentUtils.toActivityLogin(getActivity());
                break;
            case R.id.iv_jdrecharge://京东接口_充值中心
                Bundle bundle = new Bundle();
                // Web tiles pass the page address and title to ActivityTitleWeb under the keys
                // weburl and webtitle.
                bundle.putString("weburl", "http://m.jr.jd.com/life/mobile-recharge/?source=demo-partner");
                bundle.putString("webtitle", "充值中心");
                ((ParentActivity) getActivity()).transAty(ActivityTitleWeb.class, bundle);
                break;
            case R.id.iv_shopping://购物商场
                Bundle bundleshopping = new Bundle();
                bundleshopping.putString("weburl", "https://jddb.jd.com/m/gylconfig/index.html?gylCode=P299109476700364800");
                bundleshopping.putString("webtitle", "购物商场");
                ((ParentActivity) getActivity()).transAty(ActivityTitleWeb.class, bundleshopping);
                break;
            case R.id.iv_business_appointment://业务预约
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    // Started through ActivityUtils rather than the host's transAty like the other
                    // screens.
                    ActivityUtils.startActivity(BusinessAppointmentActivity.class);
                } else {
                    IntentUtils.toActivityLogin(getActivity());
                }
                break;
            case R.id.iv_love_station://爱心驿站
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    Bundle bundle2 = new Bundle();
                    // The logged-in phone number is appended to the page address as a query
                    // parameter.
                    bundle2.putString("weburl", "https://qrcode-portal.example:6443/#/lovePost?cityCode=01967950&appId=YOUR_APP_ID&phone=" + activity.sharePreferenceLogin.getLoginPhone());
                    bundle2.putString("webtitle", "爱心驿站");
                    ((ParentActivity) getActivity()).transAty(ActivityTitleWeb.class, bundle2);
                } else {
                    IntentUtils.toActivityLogin(getActivity());
                }
                break;
            case R.id.llNfc:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    try {
                        // Opens an external app through a custom-scheme URI with ACTION_VIEW. When
                        // nothing handles it, startActivity throws ActivityNotFoundException,
                        // which the catch turns into a long toast asking the user to install that
                        // app.
                        Uri uri = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=%2Fsub1%2Fpages%2Fmain%2Fnfc&query=bizScenario%3DAPP");
                        Intent alipaysIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(alipaysIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        com.blankj.utilcode.util.ToastUtils.showLong("请安装支付宝App！");
                    }


                } else {
                    IntentUtils.toActivityLogin(getActivity());
                }
                break;
        }
    }

    /**
     * Returns true only when the device has an NFC adapter and it is enabled; each failing case
     * shows its own confirmation dialog and returns false.
     */
    private boolean isHaveNFCOrOpenNFC() {
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(getContext());
        if (mNfcAdapter == null) {
            activity.showDialogBySure("当前设备不支持nfc功能");
            return false;
        } else if (!mNfcAdapter.isEnabled()) {
            activity.showDialogBySure("请在系统设置中先启用NFC功能");
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onShowNewsContentListSucces(QueryNewsListAckBody getinfo) {
        // Clears before refilling so a refresh replaces the list instead of appending to it; each
        // response item is copied field by field into a new TrueNewsBean.
        trueNewsBeans.clear();
        ArrayList<QueryNewsListItem> list = getinfo.getContentList();
        for (int i = 0; i < list.size(); i++) {
            TrueNewsBean trueNewsBean = new TrueNewsBean();
            trueNewsBean.setContentid(list.get(i).getContentId());
            trueNewsBean.setTitle(list.get(i).getContentName());
            trueNewsBean.setInfo(list.get(i).getContentDesc());
            trueNewsBean.setImg(list.get(i).getContentImage());
            trueNewsBeans.add(trueNewsBean);
        }
        // Passes the same list instance back, then redraws all rows.
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        trueNewsRlAdapter.notifyDataSetChanged();
    }


    /**
     * On failure the previous news rows stay on screen.
     */
    @Override
    public void onShowNewsContentListFaild(String resmsg) {
        //啥都不用做
    }

    @Override
    public void onShowCardContentListSucces(QueryNewsListAckBody getinfo) {
        // Cancels any pending cycle step first, so repeated refreshes do not stack a second cycle
        // on mHandler.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnableForViewPager);
        }
        ArrayList<QueryNewsListItem> list = getinfo.getContentList();
        // A null or empty list shows the static iv_topcard image and hides the pager block, and
        // the cycle stays stopped.
        if (list == null || list.size() == 0) {
            iv_topcard.setVisibility(View.VISIBLE);
            rl_top.setVisibility(View.GONE);
        } else {
            iv_topcard.setVisibility(View.GONE);
            rl_top.setVisibility(View.VISIBLE);
            homeTopPagerAdapter.setImageList(list);
            if (null != list && list.size() >= 1) {
                indicator_line.setViewPager(vp_top);//需要先配置对应的viewpager
                // Second binding passes the card count along with the pager.
                indicator_line.setViewPager(vp_top, list.size());
                indicator_line.setVisibility(View.VISIBLE);
                // A single card hides the indicator; the cycle is still posted, but its first run
                // sees one item and does not re-post.
                if (list.size() == 1) {
                    indicator_line.setVisibility(View.GONE);
                }
                mHandler.postDelayed(runnableForViewPager, TIME);
            }
            homeTopPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On failure the pager keeps its previous cards, and any running cycle continues.
     */
    @Override
    public void onShowCardContentListFaild(String resmsg) {
        //啥都不用做
    }
}
