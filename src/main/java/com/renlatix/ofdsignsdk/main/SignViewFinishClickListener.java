/*
 * Click handler that finishes SignViewActivity straight away, without the config save that
 * SignViewCloseClickListener performs first.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

final class SignViewFinishClickListener implements View.OnClickListener {
    final SignViewActivity activity;

    SignViewFinishClickListener(SignViewActivity signViewActivity) {
        this.activity = signViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
