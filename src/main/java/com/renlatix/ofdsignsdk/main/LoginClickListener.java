/*
 * Click handler that checks the password typed into passwordFingerprintOpenInput and then starts
 * fingerprint verification. A blank entry only shows a toast, and a password that verifyPassword
 * rejects does nothing further here. When Utils.isAboveAndrP is true, it hides layoutLogin and
 * opens the biometric prompt with true. Otherwise it keeps layoutLogin visible and calls
 * startFingerprintVerify.
 */
package com.renlatix.ofdsignsdk.main;

import android.text.TextUtils;
import android.view.View;

import com.renlatix.ofdsignsdk.utils.Utils;

final class LoginClickListener implements View.OnClickListener {
    final SignFileLoginActivity activity;

    LoginClickListener(SignFileLoginActivity signFileLoginActivity) {
        this.activity = signFileLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        // The trim makes an entry of only spaces count as empty.
        String trim = this.activity.passwordFingerprintOpenInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            this.activity.showToast(this.activity.getApplicationContext(), "请输入登录口令");
        } else if (this.activity.verifyPassword(trim)) {
            if (Utils.isAboveAndrP()) {
                this.activity.layoutLogin.setVisibility(View.GONE);
                this.activity.showBiometricPrompt(Boolean.valueOf(true));
            } else {
                this.activity.layoutLogin.setVisibility(View.VISIBLE);
                this.activity.startFingerprintVerify();
            }
        }
    }
}
