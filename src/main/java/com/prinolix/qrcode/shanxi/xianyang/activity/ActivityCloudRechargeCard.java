/*
 * Loads the saved city parameters into a bean before the layout, then fills the screen with
 * FrgCloudRechargeCardTopay and shows Alipay's answer when it arrives on the handler. The fragment
 * can reach back into this activity for the bean, the progress dialog and the handler, which are
 * all public.
 */
package com.prinolix.qrcode.shanxi.xianyang.activity;

import android.os.Handler;
import android.os.Message;

import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.bigtools.ToastUtils;
import com.prinolix.qrcode.shanxi.xianyang.fragment.cloudrechargecard.FrgCloudRechargeCardTopay;
import com.prinolix.qrcode.shanxi.xianyang.net.JsonComomUtils;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.shanxi.xianyang.parent.ParentActivity;

import java.util.Map;

/**
 * Cloud recharge: hosts FrgCloudRechargeCardTopay with the downloaded parameters.
 */
public class ActivityCloudRechargeCard extends ParentActivity {
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public boolean ispay;
    public String merchantOderNo;

    /**
     * Shows Alipay's answer: "9000" is paid, anything else is told with Alipay's memo.
     */
    public Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the result map that PayUtils.aliPay posts, and the handler reads it
            // without checking msg.what.
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            if ("9000".equals(result.get("resultStatus"))) {
                ToastUtils.showToast(ActivityCloudRechargeCard.this, getString(R.string.cloudrecharge_pay_success));
            } else {
                ToastUtils.showToast(ActivityCloudRechargeCard.this, getString(R.string.cloudrecharge_pay_unfinished) + result.get("memo"));
            }
        }
    };

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // The initial empty bean only supplies the class to parse into. When nothing has been
        // saved, the getter gives an empty string and the field becomes null, so anything that
        // reads it must check for null.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // No layout is set, so the fragment is placed straight into the window's content view.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FrgCloudRechargeCardTopay()).commit();
    }

    public void showCloudRechargeCardProgress() {
        showProgress();
    }

    public void dissmissCloudRechargeCardProgress() {
        dissmissProgress();
    }
}
