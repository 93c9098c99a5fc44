/*
 * Click handler that calls showPasswordLogin on SignFileLoginActivity, the same action as
 * RetryClickListener.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    final SignFileLoginActivity activity;

    ResetClickListener(SignFileLoginActivity signFileLoginActivity) {
        this.activity = signFileLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showPasswordLogin();
    }
}
