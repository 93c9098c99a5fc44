/*
 * Cancel listener for a biometric CancellationSignal that keeps a reference to
 * SignFileLoginActivity. Its onCancel has an empty body, so a cancel triggers nothing from this
 * class.
 */
package com.renlatix.ofdsignsdk.main;

import android.os.CancellationSignal;

final class BiometricCancelListener implements CancellationSignal.OnCancelListener {
    final SignFileLoginActivity activity;

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
    }

    BiometricCancelListener(SignFileLoginActivity signFileLoginActivity) {
        this.activity = signFileLoginActivity;
    }
}
