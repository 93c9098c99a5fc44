package com.renlatix.ofdsignsdk.main;

import android.text.TextUtils;
import android.view.View;

final class PasswordSubmitClickListener implements View.OnClickListener {
    final SignFileLoginActivity activity;

    PasswordSubmitClickListener(SignFileLoginActivity signFileLoginActivity) {
        this.activity = signFileLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Checks that something other than whitespace was entered, then logs in with the typed
        // password.
        if (TextUtils.isEmpty(this.activity.passwordInput.getText().toString().trim())) {
            this.activity.showToast(this.activity.getApplicationContext(), "请输入登录口令");
        } else {
            this.activity.submitLogin(false, false);
        }
    }
}
