/*
 * Switches the login activity to the password form when clicked. It also serves as the cancel
 * action of the enable-fingerprint password panel.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

/**
 * 密码登录事件监听
 */
final class PasswordLoginClickListener implements View.OnClickListener {

    final SignFileLoginActivity  activity;

    PasswordLoginClickListener(SignFileLoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.showPasswordLogin();
    }
}
