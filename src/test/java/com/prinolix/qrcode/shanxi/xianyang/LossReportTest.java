/*
 * Drives the card loss-report flow in Robolectric against the local HTTP server started by
 * ServerTest. Each form test first saves a login, builds ActivityMain and clicks the new-card tab.
 * It then waits for the card-type list, clicks its first row and launches the NewCardActivity that
 * this starts. From there the tests fill in the holder, answer dialogs and check the toasts and
 * dialog texts the app shows for success, cancel, a server code and a network failure. The form is
 * unregistered from the default EventBus after each test.
 */
package com.prinolix.qrcode.shanxi.xianyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityMain;
import com.prinolix.qrcode.shanxi.xianyang.activity.CardTypeForApplyActivity;
import com.prinolix.qrcode.shanxi.xianyang.activity.NewCardActivity;
import com.prinolix.qrcode.shanxi.xianyang.toolbean.WechatPayEvent;
import com.prinolix.qrcode.shanxi.xianyang.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LossReportTest extends ServerTest {
    /**
     * Built by startHome; only openForm and the parameter-reply test use it.
     */
    private ActivityMain main;
    /**
     * Set only by openForm, so tests that never open the form leave it null and unregister skips
     * it.
     */
    private NewCardActivity form;

    @After
    public void unregister() {
        if (form != null) {
            // Keeps this test's form from receiving events posted by a later test on the shared
            // default EventBus.
            EventBus.getDefault().unregister(form);
        }
    }

    private void startHome() {
        // The login must be saved before ActivityMain is built, since setup runs its create and
        // resume steps at once.
        login();
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** The tile downloads the parameters; the first card type (爱心卡) opens its form. */
    private void openForm() throws Exception {
        startHome();
        main.findViewById(R.id.iv_tab_new_card).performClick();
        final RecyclerView types = launchNext(CardTypeForApplyActivity.class).findViewById(R.id.rv_card_type);
        // findViewHolderForAdapterPosition gives null until the list has a laid-out row, so this
        // polls, idling the main looper between tries.
        waitFor(() -> types.findViewHolderForAdapterPosition(0) != null);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        form = launchNext(NewCardActivity.class);
    }

    private void submitHolder() {
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_idcardno)).setText("610400199001011234");
        // Submitting sends the holder check to the server; the fee dialog or error follows
        // asynchronously.
        form.findViewById(R.id.btn_submit).performClick();
    }

    /** Checks 张三's holder details and confirms the first card in the fee dialog. */
    private void checkHolderAndPay() throws Exception {
        submitHolder();
        TextView title = showingDialog().findViewById(R.id.alertTitle);
        // The fee text comes from the checkCard reply for this card type and holder.
        assertEquals("挂失费用：15.50元", title.getText().toString());
        confirmDialog();
    }

    @Test
    public void lossReportPaysTheFeeByWeChatAndTellsTheCancel() throws Exception {
        openForm();
        assertEquals("爱心卡挂失", form.getTitle().toString());
        // The pay-way list is filled from the parameter reply, which here comes from the
        // file-backed handler because canned is null.
        assertEquals(4, ((ListView) form.findViewById(R.id.lv_paytype)).getAdapter().getCount());
        form.findViewById(R.id.btn_submit).performClick();
        // With the name field still empty the form stops at a toast, before any request.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        checkHolderAndPay();
        // Paying by WeChat starts WXPayEntryActivity, which is expected to finish itself at once
        // and leave a cancel toast.
        assertTrue(launchNext(WXPayEntryActivity.class).isFinishing());
        assertEquals("挂失取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parameterReplyOtherThan01ShowsItsDialog() throws Exception {
        startHome();
        // Set after startHome so only the tab's parameter download gets this reply: code 99 must
        // show the app's own string, not the message.
        canned = "{\"code\":\"99\",\"msg\":\"系统错误\"}";
        main.findViewById(R.id.iv_tab_new_card).performClick();
        assertEquals(main.getString(R.string.app_loading_qrparam_false), dialogMessage());
        // Dismissed so the next showingDialog waits for a new dialog instead of reading this one
        // again.
        showingDialog().dismiss();
        canned = "{\"code\":\"05\",\"msg\":\"参数未配置\"}";
        main.findViewById(R.id.iv_tab_new_card).performClick();
        // With code 05 the reply's msg text is shown as it is.
        assertEquals("参数未配置", dialogMessage());
    }

    @Test
    public void payWayWithoutSdkIsNotOpen() throws Exception {
        openForm();
        ListView payWays = form.findViewById(R.id.lv_paytype);
        // Selects the pay way at position 3, the fourth of the four rows, before the holder is
        // submitted.
        payWays.performItemClick(null, 3, 3);
        checkHolderAndPay();
        // This pay way gets the function-not-open dialog after the fee is confirmed.
        assertEquals(form.getString(R.string.app_function_notopen), dialogMessage());
    }

    @Test
    public void holderCheckNetworkErrorClosesTheProgress() throws Exception {
        openForm();
        // The holder check then hits a closed port and takes the app's network-error path.
        server.stop(0);
        submitHolder();
        assertEquals(form.getString(R.string.app_request_exception_msg), dialogMessage());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every progress dialog that was shown must be closed once the error dialog is up.
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void weChatSuccessClosesTheForm() throws Exception {
        openForm();
        // Posted straight to the default EventBus, which reaches the subscribed form without any
        // pay flow running.
        EventBus.getDefault().post(new WechatPayEvent(true, 0, ""));
        assertEquals("挂失成功", dialogMessage());
        confirmDialog();
        assertTrue(form.isFinishing());
    }
}
