/*
 * Robolectric test, run against the server that ServerTest provides, that walks the cloud recharge
 * screen from its home tile to payment. In order, it checks that a card type must be chosen and
 * that the two card number entries must match and be long enough. Last, it checks that submitting
 * with the second pay way starts a payment whose cancelled result shows as a toast.
 */
package com.prinolix.qrcode.shanxi.xianyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.shanxi.xianyang.activity.ActivityMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CloudRechargeTest extends ServerTest {
    private ActivityCloudRechargeCard recharge;

    /**
     * Fills both card number fields and taps submit. A null toast skips the check, for the one
     * submit expected to go on to payment rather than be refused.
     */
    private void enterCardNo(String first, String second, String toast) {
        ((EditText) recharge.findViewById(R.id.et_cardno_left)).setText(first);
        ((EditText) recharge.findViewById(R.id.et_cardno_left2)).setText(second);
        recharge.findViewById(R.id.btn_submit).performClick();
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cloudRechargeChecksTypeNumberAndAmountThenPaysByAlipay() throws Exception {
        login();
        Robolectric.buildActivity(ActivityMain.class).setup().get().findViewById(R.id.iv_tabcloudrechargecard).performClick();
        recharge = launchNext(ActivityCloudRechargeCard.class);
        final GridView money = recharge.findViewById(R.id.gvmoney);
        // At least three laid-out cells are needed before the third one can be tapped.
        waitFor(() -> money.getChildCount() > 2);
        money.performItemClick(money.getChildAt(2), 2, 2);
        String tip = recharge.getString(R.string.cloudrecharge_card_type_tips);
        // No card type has been chosen yet, so even matching numbers are refused with the card
        // type tip.
        enterCardNo("4800102250000000017", "4800102250000000017", tip);

        recharge.findViewById(R.id.yv_cardtype).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming the popup before any row is tapped gives the same card type tip.
        pop.findViewById(R.id.tv_confirm).performClick();
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        final RecyclerView types = pop.findViewById(R.id.rv_card_type_list);
        waitFor(() -> types.findViewHolderForAdapterPosition(2) != null);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        pop.findViewById(R.id.tv_confirm).performClick();
        // Once the third type is confirmed, the card number label shows "480010225", the prefix
        // that the 19-digit numbers entered in this test start with.
        assertEquals("480010225", ((TextView) recharge.findViewById(R.id.tv_cardno)).getText().toString());

        // The two numbers differ only in their last digit, which is enough for the mismatch toast.
        enterCardNo("4800102250000000017", "4800102250000000018", "两次输入卡号不一致！");
        // These match but are 11 digits long instead of 19, so the card number error is shown.
        enterCardNo("48001022500", "48001022500", recharge.getString(R.string.cloudrecharge_toast_cardnoerror));
        ((ListView) recharge.findViewById(R.id.lv_paytype)).performItemClick(null, 1, 1);
        // With the second pay way (index 1) chosen and matching 19-digit numbers, submit goes on
        // to payment. No toast is checked here because the result arrives later.
        enterCardNo("4800102250000000017", "4800102250000000017", null);
        // Waits for the cancellation toast, then requires the activity's ispay flag to be true by
        // that point.
        waitFor(() -> "充值未完成：用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(recharge.ispay);
    }
}
