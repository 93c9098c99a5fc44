/*
 * Fingerprint result handler that reports on the activity's fingerprintVerifyOpenVerify view. Too
 * many attempts shows a toast and falls back to showPasswordLogin. Other failures show the message
 * unless hideMessage is set. Success shows a success message and calls
 * showFingerprintOpenInput(true), whereas FingerprintPasswordCallback passes false.
 */
package com.renlatix.ofdsignsdk.main;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.renlatix.ofdsignsdk.ui.fingerprint.FingerprintVerifyCallback;

final class FingerprintLoginCallback implements FingerprintVerifyCallback {
    final SignFileLoginActivity activity;

    FingerprintLoginCallback(SignFileLoginActivity signFileLoginActivity) {
        this.activity = signFileLoginActivity;
    }

    @Override
    public final void onFailed(String message, boolean tooManyAttempts, boolean hideMessage) {
        if (tooManyAttempts) {
            this.activity.showToast(this.activity.getApplicationContext(), "指纹识别尝试过频繁，已切换到密码登录");
            this.activity.showPasswordLogin();
            return;
        }
        // When hideMessage is true, nothing is shown for that attempt and the verification view is
        // left as it was.
        if (!hideMessage) {
            this.activity.fingerprintVerifyOpenVerify.showMessageFailed(message);
        }
    }

    @Override
    public final void onSuccess(FingerprintManagerCompat.CryptoObject cryptoObject) {
        this.activity.fingerprintVerifyOpenVerify.showMessageSuccess("指纹验证成功");
        this.activity.showFingerprintOpenInput(true);
    }
}
