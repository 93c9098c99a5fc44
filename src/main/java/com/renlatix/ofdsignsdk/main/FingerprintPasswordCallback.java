/*
 * Same flow as FingerprintLoginCallback, but messages go to the fingerprintVerifyLogin view and
 * success calls showFingerprintOpenInput(false). A too-many-attempts failure shows a toast and
 * switches to showPasswordLogin. Other failures display the message unless hideMessage is true.
 */
package com.renlatix.ofdsignsdk.main;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.renlatix.ofdsignsdk.ui.fingerprint.FingerprintVerifyCallback;

final class FingerprintPasswordCallback implements FingerprintVerifyCallback {
    final SignFileLoginActivity activity;

    FingerprintPasswordCallback(SignFileLoginActivity signFileLoginActivity) {
        this.activity = signFileLoginActivity;
    }

    @Override
    public final void onFailed(String message, boolean tooManyAttempts, boolean hideMessage) {
        if (tooManyAttempts) {
            this.activity.showToast(this.activity.getApplicationContext(), "指纹识别尝试过频繁，已切换到密码登录");
            this.activity.showPasswordLogin();
            return;
        }
        if (!hideMessage) {
            this.activity.fingerprintVerifyLogin.showMessageFailed(message);
        }
    }

    @Override
    public final void onSuccess(FingerprintManagerCompat.CryptoObject cryptoObject) {
        this.activity.fingerprintVerifyLogin.showMessageSuccess("指纹验证成功");
        // Passing false here, versus true in FingerprintLoginCallback, is the only difference in
        // what success hands on.
        this.activity.showFingerprintOpenInput(false);
    }
}
