/*
 * Handles a fingerprint-button click. Passing false starts verification when fingerprint login is
 * already enabled; otherwise it shows the panel that asks for a password to enable it.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

/**
 * 指纹登录点击事件
 */
final class FingerprintLoginClickListener implements View.OnClickListener {

    final SignFileLoginActivity activity;

    FingerprintLoginClickListener(SignFileLoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.showFingerprintOpenInput(false);
    }

}
