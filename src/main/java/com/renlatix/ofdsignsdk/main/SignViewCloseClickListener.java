/*
 * Click handler that saves the sign image config through editSignImageConfig and then finishes
 * SignViewActivity, with no result set.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class SignViewCloseClickListener implements View.OnClickListener {
    final SignViewActivity activity;

    SignViewCloseClickListener(SignViewActivity signViewActivity) {
        this.activity = signViewActivity;
    }

    @Override
    public final void onClick(View view) {
        SignViewActivity.editSignImageConfig();
        this.activity.finish();
    }
}
