package com.prinolix.qrcode.shanxi.xianyang.activity;

/**
 * Shows one news item or advertisement (the "contentid" extra) as the help page shows its content,
 * under the title of the "title" extra.
 */
public class ActivityNewsAndAdvertiseWeb extends ActivityUsehelp {

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getIntent().getStringExtra("title"));
        contentId = getIntent().getStringExtra("contentid");
    }
}
