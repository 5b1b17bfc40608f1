/*
 * Opens the app by placing FrgHome in the window's content view, and the activity sets no layout
 * of its own.
 */
package com.prinolix.qrcode.shanxi.xianyang.activity;

import com.prinolix.qrcode.shanxi.xianyang.fragment.FrgHome;
import com.prinolix.qrcode.shanxi.xianyang.parent.ParentActivity;

/**
 * The launcher: it hosts the home tab.
 */
public class ActivityMain extends ParentActivity {

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FrgHome()).commit();
    }
}
