/*
 * Click handler that calls showPasswordLogin on SignFileLoginActivity, identical in effect to
 * ResetClickListener.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final SignFileLoginActivity activity;

    RetryClickListener(SignFileLoginActivity signFileLoginActivity) {
        this.activity = signFileLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showPasswordLogin();
    }
}
