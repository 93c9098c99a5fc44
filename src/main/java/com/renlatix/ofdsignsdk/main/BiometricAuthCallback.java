/*
 * Receives platform BiometricPrompt results for SignFileLoginActivity and turns them into activity
 * calls. An error shows a toast chosen by its code, then makes layoutLogin visible and calls
 * showPasswordLogin. A single failed match only shows a failure message on fingerprintVerifyLogin.
 * Success calls showFingerprintOpenInput with the flag given at construction.
 */
package com.renlatix.ofdsignsdk.main;

import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    /**
     * Passed unchanged to showFingerprintOpenInput on success; it is whatever Boolean the creator
     * supplied.
     */
    final Boolean loginByFingerprint;
    final SignFileLoginActivity activity;

    @Override // android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        super.onAuthenticationError(i, charSequence);
        // 7: too many attempts (lockout), 10: canceled by the user
        if (i == 7) {
            this.activity.showToast(this.activity.getApplicationContext(), "指纹识别尝试过频繁，已切换到密码登录");
        } else if (i != 10) {
            SignFileLoginActivity signFileLoginActivity = this.activity;
            signFileLoginActivity.showToast(signFileLoginActivity.getApplicationContext(), String.valueOf(charSequence));
        } else {
            this.activity.showToast(this.activity.getApplicationContext(), "指纹识别取消，已切换到密码登录");
        }
        // Runs for every error code, including lockout and cancel, so each error ends on the
        // password login path.
        this.activity.layoutLogin.setVisibility(View.VISIBLE);
        this.activity.showPasswordLogin();
    }

    @Override // android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // A failed match here is not an error: the prompt keeps running, so the user can try again
        // without switching to password login.
        this.activity.fingerprintVerifyLogin.showMessageFailed("识别失败");
    }

    BiometricAuthCallback(SignFileLoginActivity signFileLoginActivity, Boolean bool) {
        this.activity = signFileLoginActivity;
        this.loginByFingerprint = bool;
    }

    @Override // android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        this.activity.showFingerprintOpenInput(this.loginByFingerprint);
    }
}
