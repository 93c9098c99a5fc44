/*
 * Handles the negative button of the system biometric dialog. It shows the login layout again,
 * toasts that fingerprint recognition was cancelled, and switches the activity to the password
 * form.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.DialogInterface;
import android.view.View;

/**
 * 取消指纹识别Dialog按钮监听
 */
final class FingerprintCancelDialogListener implements DialogInterface.OnClickListener {
    final SignFileLoginActivity activity;

    FingerprintCancelDialogListener(SignFileLoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.layoutLogin.setVisibility(View.VISIBLE);
        activity.showToast(activity.getApplicationContext(), "指纹识别取消，已切换到密码登录");
        activity.showPasswordLogin();
    }
}
