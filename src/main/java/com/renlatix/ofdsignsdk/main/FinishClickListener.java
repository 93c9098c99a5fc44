/*
 * Click handler that closes SignFileLoginActivity by calling finish, with no result set here.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SignFileLoginActivity activity;

    FinishClickListener(SignFileLoginActivity signFileLoginActivity) {
        this.activity = signFileLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
