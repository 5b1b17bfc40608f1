/*
 * Stand-in for the WeChat pay SDK (a billing service, not rebuilt). Like WeChat, it answers a pay
 * request by opening the app's wxapi.WXPayEntryActivity; the answer is always "cancelled by the
 * user" (errCode -2), so nothing is paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String ERR_CODE = "errCode";
    private static final String ERR_STR = "errStr";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(ERR_CODE, -2).putExtra(ERR_STR, "");
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, 0);
                resp.errStr = intent.getStringExtra(ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
