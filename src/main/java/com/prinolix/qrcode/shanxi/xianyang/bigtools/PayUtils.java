package com.prinolix.qrcode.shanxi.xianyang.bigtools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.prinolix.qrcode.shanxi.xianyang.net.getbean.payunity.WeichatBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

/**
 * Hands a unified pay order to the SDK of its pay way.
 */
public class PayUtils {
    public static final int ALIPAY_RESULT = 1;

    public static void unionPay(Activity activity, String tn) {
        // "00" is the production mode of the UnionPay plug-in.
        UPPayAssistEx.startPay(activity, null, null, tn, "00");
    }

    /**
     * The Alipay SDK blocks until the user leaves its page, so it runs off the main thread. Its
     * answer (resultStatus, result, memo) goes to the handler as the Message's obj.
     */
    public static void aliPay(final Activity activity, final String orderStr, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderStr, true);
                Message msg = handler.obtainMessage(ALIPAY_RESULT, result);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * WeChat answers through the app's wxapi.WXPayEntryActivity.
     */
    public static void weichatPay(Activity activity, WeichatBean weichatBean) {
        WeichatBean.PayParamBean param = weichatBean.getPayParam();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, param.getAppId());
        PayReq req = new PayReq();
        req.appId = param.getAppId();
        req.partnerId = param.getPartnerId();
        req.prepayId = param.getPrepayId();
        req.packageValue = param.getPackageValue();
        req.nonceStr = param.getNonceStr();
        req.timeStamp = param.getTimeStamp();
        req.sign = param.getSign();
        api.sendReq(req);
    }
}
