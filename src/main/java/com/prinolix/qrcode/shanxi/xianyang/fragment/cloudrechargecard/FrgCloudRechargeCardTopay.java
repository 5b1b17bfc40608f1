/*
 * Lets the user recharge a card: pick a card type in a bottom popup, type the card number twice,
 * tap an amount in a grid and a prepay payment method in a list, then submit. onViewCreated takes
 * the parameter bean from the host activity, binds the views and wires the listeners. Submit
 * checks the input and calls requestForPayUnity, which shows progress and sends a PayUnifyAction
 * that reports back to this fragment. On result "01" the payment data in the response is parsed
 * for the chosen method and handed to PayUtils; any other result goes to the activity. The
 * listeners set hasChooseType, currentCardType and rechargemoney, and submit reads all three.
 */
package com.prinolix.qrcode.shanxi.xianyang.fragment.cloudrechargecard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.shanxi.xianyang.bigtools.PayUtils;
import com.prinolix.qrcode.shanxi.xianyang.bigtools.ToastUtils;
import com.prinolix.qrcode.shanxi.xianyang.net.JsonComomUtils;
import com.prinolix.qrcode.shanxi.xianyang.net.action.PayUnifyAction;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.shanxi.xianyang.toolbean.CardTypeBean;
import com.prinolix.qrcode.shanxi.xianyang.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.shanxi.xianyang.view.BottomPop;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.CardTypeAdapter;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.MoneyGridRechargeCardAdapter;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.RechargeCardPaytypeLvAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the PayUnifyAction callback, so the pay request started in requestForPayUnity reports
 * back to onPayUnifySuccess or onPayUnifyFailed.
 */
public class FrgCloudRechargeCardTopay extends Fragment implements PayUnifyAction.Inter_queryqruserinfo {

    private Button btn_submit;
    private ActivityCloudRechargeCard activity;
    private GridView gv_money;
    private ListView lv_paytype;
    private TextView tv_cardno;
    /**
     * Amount in cents as a decimal string, set by initRechargeMoney; it stays null until a grid
     * cell is tapped, and submit checks for that.
     */
    private String rechargemoney;
    /**
     * Full trimmed card number read at submit time; requestForPayUnity sends only its last 16
     * characters.
     */
    private String cardno;
    private ArrayList<PaytypeRechargeCardBean> paytypeRechargeCardBeans = new ArrayList<>();
    private MoneyGridRechargeCardAdapter moneyGridAdapter;
    private RechargeCardPaytypeLvAdapter rechargeCardPaytypeLvAdapter;
    /**
     * Replaced in onViewCreated by the activity's bean, so initPaytype reads the activity's
     * configuration.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private View content;
    private BottomPop bottomPop;
    /**
     * Becomes true only when a type is confirmed in the popup; both submit and showHistory require
     * it.
     */
    private boolean hasChooseType = false;
    /**
     * Code of the chosen card type; it picks the prefix shown in tv_cardno and is sent with the
     * pay request.
     */
    private String currentCardType = "NORMAL";
    private String filterCardHead = "480010210";
    private CardTypeAdapter cardTypeAdapter = null;
    private TextView tvCardType;
    private AutoCompleteTextView et_cardno_left;//卡号第一次
    private AutoCompleteTextView et_cardno_left2;//卡号第二次

    /**
     * 历史记录源数据
     */
    private List<String> rechargeHistorysOri = new ArrayList<>();
    /**
     * 筛选后的历史记录数据
     */
    private List<String> rechargeHistorys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_cloudrechargecard_topay, container, false);
    }

    /**
     * Appends the current cardno to the history source list as is, so repeated calls add
     * duplicates, and before the first submit the value added is null.
     */
    public void saveCardNo(){
        rechargeHistorysOri.add(cardno);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        // Kept for toasts and adapters; it is only valid while the fragment is attached.
        context = getContext();
        // The host must be an ActivityCloudRechargeCard, or this cast throws ClassCastException.
        activity = (ActivityCloudRechargeCard) getActivity();
        loadQrcodeParamBean = activity.loadQrcodeParamBean;
        // bindView must run before initView, because initView's listeners and adapters use the
        // bound views.
        bindView();
        initView();
    }

    private Context context;

    private void bindView() {
        gv_money = content.findViewById(R.id.gvmoney);
        btn_submit = content.findViewById(R.id.btn_submit);
        lv_paytype = content.findViewById(R.id.lv_paytype);
        tv_cardno = content.findViewById(R.id.tv_cardno);
        et_cardno_left = content.findViewById(R.id.et_cardno_left);
        et_cardno_left2 = content.findViewById(R.id.et_cardno_left2);
        tvCardType = content.findViewById(R.id.yv_cardtype);
        // Submit starts disabled and grey; only the amount grid's listener enables it.
        btn_submit.setEnabled(false);
        btn_submit.setBackgroundColor(getResources().getColor(R.color.common_line_gray_vertical));
    }

    private void initView() {
        tvCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardTypePop();
            }
        });
        initGridMoney();
        initListViewPaytype();
        initSubmit();
    }

    /**
     * 显示卡类型选择菜单
     */
    private void showCardTypePop(){
        ArrayList<CardTypeBean> cardTypeList = new ArrayList<>();
        cardTypeList.add(new CardTypeBean("普通卡", "NORMAL", "0"));
        cardTypeList.add(new CardTypeBean("普通异型卡", "ABNORMAL", "0"));
        cardTypeList.add(new CardTypeBean("学生卡", "STUDENT", "0"));
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_pop_list_layout, null, false);
        TextView btConfirm = popView.findViewById(R.id.tv_confirm);
        RecyclerView rvCardTypeList = popView.findViewById(R.id.rv_card_type_list);
        rvCardTypeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built once and reused, so the list made above is used only on the first
        // opening and the earlier selection is kept on later openings.
        if (cardTypeAdapter==null){
            cardTypeAdapter = new CardTypeAdapter(cardTypeList);
        }

        rvCardTypeList.setAdapter(cardTypeAdapter);

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked value of "0" on the current entry means nothing is selected, so a
                // toast is shown and the popup stays open.
                if (TextUtils.equals("0",cardTypeAdapter.getCurrentType().getCardChecked())){
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_card_type_tips));
                    return;
                }
                hasChooseType = true;
                tvCardType.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
                tvCardType.setText(cardTypeAdapter.getCurrentType().getCardTypeName());
                currentCardType = cardTypeAdapter.getCurrentType().getCardTypeCode();

                // Both entries are cleared, so neither keeps a number typed under the previous
                // card type.
                et_cardno_left.setText("");

                et_cardno_left2.setText("");

                setCardNoPrefixText();

                bottomPop.dismiss();
            }
        });
        // A new BottomPop is made on each opening and replaces the field, so the confirm listener
        // dismisses the one shown last.
        bottomPop = new BottomPop(new WeakReference<Context>(getActivity()), popView, "");
        bottomPop.showPop(content);
    }

    /**
     * 选择卡类型以后切换卡号前缀显示
     */
    private void setCardNoPrefixText() {
        // Maps the type code to the prefix text shown next to the input; an unknown code falls
        // back to the NORMAL prefix.
        switch (currentCardType) {
            case "NORMAL": {
                tv_cardno.setText("480010210");
            } break;
            case "ABNORMAL": {
                tv_cardno.setText("480010217");
            } break;
            case "STUDENT": {
                tv_cardno.setText("480010225");
            } break;
            default: {
                tv_cardno.setText("480010210");
            }
        }
    }

    private void initSubmit() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: type chosen, both entries filled, entries equal,
                // length, amount chosen. The first failure shows a toast and returns without
                // sending anything.
                if (!hasChooseType){
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_card_type_tips));
                    return;
                }
                cardno = et_cardno_left.getText().toString().trim();
                String cardNum2 = et_cardno_left2.getText().toString().trim();
                if (TextUtils.isEmpty(cardno)) {
                    ToastUtils.showToast("请输入19位卡号");
                    return;
                }
                if (TextUtils.isEmpty(cardNum2)) {
                    ToastUtils.showToast("请再次输入19位卡号");
                    return;
                }

                if (!TextUtils.equals(cardno,cardNum2)) {
                    ToastUtils.showToast("两次输入卡号不一致！");
                    return;
                }
                if (TextUtils.isEmpty(cardno)) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseinput));
                    return;
                }
                // Only a minimum of 19 characters is enforced, and this also keeps the
                // 16-character substring in requestForPayUnity in range.
                if (cardno.length() < 19) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_cardnoerror));
                    return;
                }
                if (TextUtils.isEmpty(rechargemoney)) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseselectmoney));
                    return;
                }
                requestForPayUnity();
            }
        });
    }

    private void initListViewPaytype() {
        // The bean list must be filled before the adapter is built on it.
        initPaytype();
        rechargeCardPaytypeLvAdapter = new RechargeCardPaytypeLvAdapter(context, paytypeRechargeCardBeans);
        lv_paytype.setAdapter(rechargeCardPaytypeLvAdapter);
        lv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped row; requestForPayUnity and startToPay later read the payment
                // code for that row through getPaytypeCode.
                rechargeCardPaytypeLvAdapter.setPaytypePosition(position);
                rechargeCardPaytypeLvAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPaytype() {
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> pt = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i = 0; i < pt.size(); i++) {
            // Only entries of type "prepay" are kept, in their configured order; equals is called
            // on the type, so a null type would throw.
            if (pt.get(i).getPayWayType().equals("prepay")) {
                PaytypeRechargeCardBean bean = new PaytypeRechargeCardBean();
                bean.setPayWayCode(pt.get(i).getPayWayCode());
                bean.setPayWayName(pt.get(i).getPayWayName());
                paytypeRechargeCardBeans.add(bean);
            }
        }
    }

    private void initGridMoney() {
        moneyGridAdapter = new MoneyGridRechargeCardAdapter(activity);
        gv_money.setAdapter(moneyGridAdapter);
        gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first tap enables submit, and nothing here disables it again.
                view.setSelected(true);
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundColor(getResources().getColor(R.color.app_theme));
                moneyGridAdapter.notifyDataSetChanged();
                initRechargeMoney(position);
            }
        });
    }

    private void initRechargeMoney(int position) {
        // Converts the tapped cell's price to cents, for example "50" gives 50.0 * 100 = 5000.0,
        // cast to 5000, stored as "5000", and "0.5" gives "50". The int cast drops any fraction of
        // a cent.
        rechargemoney = String.valueOf((int) (Double.parseDouble(moneyGridAdapter.getItem(position).toString()) * 100));
    }

    private void requestForPayUnity() {
        // Both callbacks dismiss this progress indicator.
        activity.showCloudRechargeCardProgress();
        PayUnifyAction action = new PayUnifyAction(activity, this);
        int money = Integer.parseInt(rechargemoney);
        // For a 19-character number, substring(length - 16, length) is substring(3, 19), which
        // drops the first three characters; the card type code is passed along with the amount in
        // cents.
        action.sendAction(money, "02", cardno.substring(cardno.length() - 16, cardno.length()), rechargeCardPaytypeLvAdapter.getPaytypeCode(), activity.sharePreferenceLogin.getLoginPhone(), "0105", "01", "0",currentCardType,"");
    }

    private void solveGWPayCallback(ArrayList<String> getinfo) {
//		0--支付结果  2--支付请求所需数据
        try {
            // Element 0 holds the result code and element 2 the payment request data; a short list
            // or bad JSON throws and lands in the catch block, which shows the generic error
            // dialog.
            String result = getinfo.get(0);
            if (result.equals("01")) {//成功，拉起支付
                // The activity is marked as having a payment under way before the payment screen
                // opens.
                activity.ispay = true;
                startToPay(getinfo);
            } else {
                // Any result other than "01" is handed to the activity together with the whole
                // response list.
                activity.checkAllUpadate(result, getinfo);
            }
        } catch (Exception ex) {
            activity.showExceptionAlertDialog();
        }
    }

    private void startToPay(ArrayList<String> getinfo) {
        // The payment code of the selected row picks the branch. Each branch parses element 2 into
        // its bean, stores the merchant order number on the activity and launches that payment; an
        // unknown code shows the "function not open" message.
        if (rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("21")) {//调起银联支付
            UnionBean bean = new UnionBean();
            bean = (UnionBean) JsonComomUtils.parseAllInfo(getinfo.get(2), bean);
            activity.merchantOderNo = bean.getMerchantOderNo();
            PayUtils.unionPay(activity, bean.getPayParam().getTn());
        } else if (rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("22")) {//调起支付宝支付
            AlipayBean bean = new AlipayBean();
            bean = (AlipayBean) JsonComomUtils.parseAllInfo(getinfo.get(2), bean);
            activity.merchantOderNo = bean.getMerchantOderNo();
            // The Alipay result is delivered through the activity's aliHandler.
            PayUtils.aliPay(activity, bean.getPayParam().getOrderStr(), activity.aliHandler);
        } else if (rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("20")) {//微信支付
            WeichatBean bean = new WeichatBean();
            bean = (WeichatBean) JsonComomUtils.parseAllInfo(getinfo.get(2), bean);
            activity.merchantOderNo = bean.getMerchantOderNo();
            PayUtils.weichatPay(activity, bean);
        } else {
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    /**
     * 显示下拉历史记录
     * @hasFocus 控件是否获得焦点，获得焦点才可以显示下拉历史记录
     */
    private void showHistory(View view, Boolean hasFocus){
        AutoCompleteTextView et = (AutoCompleteTextView) view;
        // The dropdown opens only after a type has been chosen, when focus was gained or not given
        // (null), and while the first card field is empty.
        if (hasChooseType&&(hasFocus == null || hasFocus)&&TextUtils.isEmpty(et_cardno_left.getText())){
            et.showDropDown();
        }
    }


    @Override
    public void onPayUnifySuccess(ArrayList<String> getinfo) {
        // Progress is dismissed before the response is handled, so it is hidden even when handling
        // throws.
        activity.dissmissCloudRechargeCardProgress();
        solveGWPayCallback(getinfo);
    }

    @Override
    public void onPayUnifyFailed(String resmsg) {
        activity.dissmissCloudRechargeCardProgress();
        // The server's message is shown as is in the activity's error dialog.
        activity.showExceptionAlertDialog(resmsg);
    }
}
