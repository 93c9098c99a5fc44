/*
 * Turns FingerprintManagerCompat authentication events into FingerprintVerifyCallback calls.
 * Success passes the result's crypto object on. Errors, unrecognised fingers and help hints all
 * become onFailed, with a message and lockout and cancel flags.
 */
package com.renlatix.ofdsignsdk.ui.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

final class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
    final FingerprintHelper helper;
    final FingerprintVerifyCallback callback;

    FingerprintAuthCallback(FingerprintHelper helper, FingerprintVerifyCallback verifyCallback) {
        this.helper = helper;
        this.callback = verifyCallback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        // Only FINGERPRINT_ERROR_LOCKOUT sets isLockout and only FINGERPRINT_ERROR_CANCELED sets
        // isCancel. errString + "" turns a null message into the text "null".
        callback.onFailed(errString + "", errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED);
    }

    @Override
    public void onAuthenticationFailed() {
        //    系统无法识别传来的数据
        super.onAuthenticationFailed();
        callback.onFailed("该指纹不是系统录入的", false, false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        //    按着不放手指、过于模糊，等情况
        super.onAuthenticationHelp(helpMsgId, helpString);
        // Help hints are reported as failures with both flags false, so the callback can tell them
        // from a rejected finger only by the message text.
        callback.onFailed(helpString + "", false, false);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // startVerifying authenticates without a crypto object, so no crypto object was supplied
        // for this result to carry.
        callback.onSuccess(result.getCryptoObject());
    }
}
