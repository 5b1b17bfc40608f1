package com.prinolix.qrcode.shanxi.xianyang.parent;

import android.view.MenuItem;

/**
 * A screen with a title in the action bar, whose back arrow closes it.
 */
public class NormalTitleActivity extends ParentActivity {

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
