/*
 * Takes a lost-card report for one card type and charges its fee. submit checks the form, which
 * has name, phone prefilled from login, and an ID number whose label depends on cardType, then
 * sends CheckCardAction. On code "01" the returned cards and amount fill checkCardBean, and a
 * single-choice dialog picks a card. Confirming sends PayUnifyAction with the pay way chosen in
 * lv_paytype, and a "01" reply starts a pay flow chosen by pay-way code. WeChat results return as
 * WechatPayEvent over EventBus, registered in beforeLayout and unregistered in onDestroy.
 */
package com.prinolix.qrcode.shanxi.xianyang.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.bigtools.PayUtils;
import com.prinolix.qrcode.shanxi.xianyang.bigtools.ToastUtils;
import com.prinolix.qrcode.shanxi.xianyang.net.JsonComomUtils;
import com.prinolix.qrcode.shanxi.xianyang.net.action.CheckCardAction;
import com.prinolix.qrcode.shanxi.xianyang.net.action.PayUnifyAction;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.CheckCardBean;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;
import com.prinolix.qrcode.shanxi.xianyang.toolbean.PaytypeNewCardBean;
import com.prinolix.qrcode.shanxi.xianyang.toolbean.WechatPayEvent;
import com.prinolix.qrcode.shanxi.xianyang.view.adapter.NewCardPaytypeLvAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCardActivity extends NormalTitleActivity implements View.OnClickListener, CheckCardAction.CheckCallBack, PayUnifyAction.Inter_queryqruserinfo {
    private EditText et_name;
    TextView et_phoneno;
    private EditText et_idcardno;
    Button btn_submit;
    private String cardType;
    TextView tvNotice;
    /**
     * Starts empty and is replaced in beforeLayout by the parsed parameter string from
     * sharePreferenceParam; initPaytype reads its pay-way list, so beforeLayout must run first.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    private AlertDialog alertDialog;
    /**
     * Index into checkCardBean's card list chosen in the dialog; it is reset to 0 each time the
     * dialog opens so it matches the preselected row.
     */
    private int cardindex;
    /**
     * Replaced with the parsed check response in onCheckCardSuccess; its card list, amount and
     * order id feed the dialog and the payment request.
     */
    private CheckCardBean checkCardBean = new CheckCardBean();

    private ListView lv_paytype;


    private NewCardPaytypeLvAdapter newCardPaytypeLvAdapter;
    /**
     * Holds only the pay ways of type "prepay", in config order, and is handed to the list
     * adapter.
     */
    private ArrayList<PaytypeNewCardBean> paytypeNewCardBeans = new ArrayList<>();
    /**
     * Captured by submit; name and idNo are sent again with the payment request.
     */
    private String name;
    private String idNo;
    private String phoneNum;
    TextView tv;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            default:
        }
    }

    public Handler aliHandler = new Handler() {
        public void handleMessage(Message msg) {

        }
    };

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_new_card);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // Switching on a String needs a non-null extra. Codes other than "0211" and "0225" keep
        // the generic title and the layout's own label and hint. tv and et_idcardno are bound in
        // onCreatebindView, which has to run before this.
        cardType = getIntent().getStringExtra("cardType");
        String title = "卡挂失";
        switch (cardType) {
            case "0211":
                tv.setText("残疾人证号");
                et_idcardno.setHint("请输入持卡人残疾人证号");
                title = "爱心卡挂失";
                break;
            case "0225":
                tv.setText("身份证号");
                et_idcardno.setHint("请输入持卡人身份证号");
                title = "学生卡挂失";
                break;
        }
        setTitle(title);

        tvNotice.setText("挂失申请2天后，携带2寸近期证件照一张及身份证或户口本复印件前往公交集团售卡大厅补卡。");
        btn_submit.setOnClickListener(this);
        et_phoneno.setText(sharePreferenceLogin.getLoginPhone());
        initListViewPaytype();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        et_name = findViewById(R.id.et_name);
        et_phoneno = findViewById(R.id.et_phoneno);
        et_idcardno = findViewById(R.id.et_idcardno);
        btn_submit = findViewById(R.id.btn_submit);
        tvNotice = findViewById(R.id.tv_notice);
        lv_paytype = findViewById(R.id.lv_paytype);
        tv = findViewById(R.id.tv);
    }

    private void initListViewPaytype() {
        initPaytype();
        newCardPaytypeLvAdapter = new NewCardPaytypeLvAdapter(this, paytypeNewCardBeans);
        lv_paytype.setAdapter(newCardPaytypeLvAdapter);
        lv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row becomes the adapter's selection; getPaytypeCode, read in
                // requestForPayUnity and startToPay, comes from that adapter.
                newCardPaytypeLvAdapter.setPaytypePosition(i);
                newCardPaytypeLvAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPaytype() {
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> paytypelist = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i = 0; i < paytypelist.size(); i++) {
            // Entries of any other type are dropped, so the list is empty when no prepay way is
            // configured.
            if (paytypelist.get(i).getPayWayType().equals("prepay")) {
                PaytypeNewCardBean paytypeNewCardBean = new PaytypeNewCardBean();
                paytypeNewCardBean.setPayWayCode(paytypelist.get(i).getPayWayCode());
                paytypeNewCardBean.setPayWayName(paytypelist.get(i).getPayWayName());
                paytypeNewCardBeans.add(paytypeNewCardBean);
            }
        }
    }

    //请求统一支付
    private void requestForPayUnity() {
        showProgress();
        // The card is the one picked in the dialog. Only its last 16 characters are sent: a
        // 19-character number loses its first 3, and a number shorter than 16 makes substring
        // throw.
        String iccardnum = checkCardBean.getCardList().get(cardindex).getIcCardNo();
        PayUnifyAction action = new PayUnifyAction(NewCardActivity.this, NewCardActivity.this);
        action.sendAction(checkCardBean.getAmount(),
                "15",
                iccardnum.substring(iccardnum.length() - 16, iccardnum.length()),
                newCardPaytypeLvAdapter.getPaytypeCode(),
                sharePreferenceLogin.getLoginPhone(), "0105",
                "01", "0",
                checkCardBean.getCardList().get(cardindex).getCardType(),
                checkCardBean.getOrderId(),name,idNo
        );
    }


    /**
     * Checks run in the order name, phone, ID number and stop at the first empty one; values are
     * trimmed, so input of only spaces counts as empty.
     */
    private void submit() {
        name = et_name.getText().toString().trim();
        idNo = et_idcardno.getText().toString().trim();
        phoneNum = et_phoneno.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(this, "请输入正确的电话号码");
            return;
        }
        if (TextUtils.isEmpty(idNo)) {
            // The message names the document for the card type; an unknown type shows nothing but
            // still stops the submit.
            switch (cardType) {
                case "0211":
                    ToastUtils.showToast(this, "请输入正确的残疾人证号");
                    break;
                case "0225":
                    ToastUtils.showToast(this, "请输入正确的身份证号");
                    break;
                default:
            }

            return;
        }
        // The progress indicator is cleared in both onCheckCardSuccess and onCheckCardFailed.
        showProgress();
        CheckCardAction checkCardAction = new CheckCardAction(this, this);
        checkCardAction.sendAction(cardType, idNo, name, phoneNum);
    }

    private void solveGWPayCallback(ArrayList<String> getinfo) {
        try {
            // Index 0 holds the response code and index 2 the JSON pay parameters; a short list, a
            // null code or a parse failure lands in the catch and shows the generic error dialog.
            String respcode = getinfo.get(0);
            if (respcode.equals("01")) {
                startToPay(getinfo);
            } else {
                checkAllUpadate(respcode, getinfo);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    private void startToPay(ArrayList<String> getinfo) {

        // Code "21" goes to UnionPay with the tn value, "22" to Alipay with the order string, and
        // "20" to WeChat with the whole parsed bean; any other code shows the not-open message.
        if (newCardPaytypeLvAdapter.getPaytypeCode().equals("21")) {
            UnionBean unionBean = new UnionBean();
            unionBean = (UnionBean) JsonComomUtils.parseAllInfo(getinfo.get(2), unionBean);
            PayUtils.unionPay(this, unionBean.getPayParam().getTn());
        } else if (newCardPaytypeLvAdapter.getPaytypeCode().equals("22")) {
            AlipayBean alipayBean = new AlipayBean();
            alipayBean = (AlipayBean) JsonComomUtils.parseAllInfo(getinfo.get(2), alipayBean);
            PayUtils.aliPay(this, alipayBean.getPayParam().getOrderStr(), aliHandler);
        } else if (newCardPaytypeLvAdapter.getPaytypeCode().equals("20")) {
            WeichatBean weichatBean = new WeichatBean();
            weichatBean = (WeichatBean) JsonComomUtils.parseAllInfo(getinfo.get(2), weichatBean);
            PayUtils.weichatPay(this, weichatBean);
        } else {
            showExceptionAlertDialog(getString(R.string.app_function_notopen));
            return;
        }
    }

    /**
     * Runs on the main thread for each WechatPayEvent posted while this screen is registered; on
     * success it shows a dialog whose button closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayCallback(WechatPayEvent wechatPayEvent) {
        if (wechatPayEvent.isSuccess()){
            showAlertDialog("挂失成功",new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            // Error code -2 gets its own cancel toast; other failures show the event's message
            // only when it is non-empty.
            if (wechatPayEvent.getErrorCode()==-2){
                ToastUtils.showToast(this,"挂失取消");
                return;
            }
            if (!TextUtils.isEmpty(wechatPayEvent.getMessage())){
                ToastUtils.showToast(this,wechatPayEvent.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in beforeLayout so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onCheckCardSuccess(final ArrayList<String> getinfo) {
        dissmissProgress();
        // Index 0 is the response code; only "01" parses index 2 into checkCardBean, and any other
        // code goes to checkAllUpadate with the full list.
        final String respCode = getinfo.get(0);
        try {
            if (respCode.equals("01")) {
                checkCardBean = (CheckCardBean) JsonComomUtils.parseAllInfo(getinfo.get(2), checkCardBean);
                showSingleAlertDialog();
            } else {
                checkAllUpadate(getinfo.get(0), getinfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onCheckCardFailed(String resmsg) {
        dissmissProgress();
        showExceptionAlertDialog(resmsg);
    }

    public void showSingleAlertDialog() {
        ArrayList<String> list = new ArrayList<String>();
        // Each card is listed by its IC card number in the order returned, so a row's position
        // equals its index in getCardList.
        for (int i = 0; i < checkCardBean.getCardList().size(); i++) {
            list.add(checkCardBean.getCardList().get(i).getIcCardNo());
        }
        String[] items = new String[list.size()];
        list.toArray(items);

        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(NewCardActivity.this);
        // The amount is divided by 100 and shown with two decimals: 1500 becomes 15 and prints as
        // 15.00, and 1999 prints as 19.99.
        String amt = String.format("%.2f", Double.parseDouble(new BigDecimal(checkCardBean.getAmount()).divide(new BigDecimal(100)).toString()));
        singleChoiceDialog.setTitle(getString(R.string.app_makecardcost) + amt + getString(R.string.app_rmb_1));

        cardindex = 0;
        // 第二个参数是默认选项，此处设置为0
        singleChoiceDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cardindex = which;
            }
        });
        singleChoiceDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the chooser and sends the payment request for the card at cardindex.
                alertDialog.dismiss();
                showProgress();
                requestForPayUnity();
            }
        });
        singleChoiceDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog = singleChoiceDialog.create();
        alertDialog.show();
    }

    @Override
    public void onPayUnifySuccess(ArrayList<String> getinfo) {
        // The progress indicator is cleared in either case; success is routed to
        // solveGWPayCallback, which reads the response code itself.
        dissmissProgress();
        solveGWPayCallback(getinfo);
    }

    @Override
    public void onPayUnifyFailed(String resmsg) {
        dissmissProgress();
        showExceptionAlertDialog(resmsg);
    }
}
