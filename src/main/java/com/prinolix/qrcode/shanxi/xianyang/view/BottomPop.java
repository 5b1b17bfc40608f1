/*
 * Popup that spans the screen width, wraps its content's height and slides up from the bottom edge
 * using the system input-method animation. showPop anchors it at the bottom of the parent's window
 * with no offset.
 */
package com.prinolix.qrcode.shanxi.xianyang.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * A pop-up that rises from the bottom of the screen holding the given view.
 */
public class BottomPop extends PopupWindow {

    public BottomPop(WeakReference<Context> context, View view, String title) {
        // The last argument makes the popup focusable, so it takes key and touch focus while shown
        // and Back can close it.
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(context.get().getResources().getColor(android.R.color.white)));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    public void showPop(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
