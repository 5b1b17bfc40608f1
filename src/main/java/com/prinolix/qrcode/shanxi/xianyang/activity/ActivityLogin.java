/*
 * Saves the trimmed phone number as the logged-in user and closes the screen, or shows a hint
 * toast when the field is blank.
 */
package com.prinolix.qrcode.shanxi.xianyang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.bigtools.ToastUtils;
import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;

/**
 * Stand-in for the sign-in service: logs in with the phone number entered, checking nothing else.
 */
public class ActivityLogin extends NormalTitleActivity {
    private EditText et_phone;

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        et_phone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a field holding only spaces counts as empty and is refused.
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(ActivityLogin.this, getString(R.string.login_phone_hint));
                    return;
                }
                // Sets the login status to true together with the phone, so
                // SharePreferenceLogin.getLoginStatus answers true from now on; finish then
                // returns to the screen that opened this one.
                sharePreferenceLogin.saveLogin(phone);
                finish();
            }
        });
    }
}
