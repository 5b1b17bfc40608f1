/*
 * Stand-in for the UnionPay payment plug-in (a billing service, not rebuilt): it takes the order
 * and returns at once, leaving it unpaid.
 */
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
    }
}
