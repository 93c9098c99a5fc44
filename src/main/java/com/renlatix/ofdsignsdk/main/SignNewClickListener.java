/*
 * Click handler that saves the sign image config and then opens SignActivity for a result with
 * request code 0. That code is what the activity's result handling receives when SignActivity
 * returns.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.Intent;
import android.view.View;

final class SignNewClickListener implements View.OnClickListener {
    final SignViewActivity activity;

    SignNewClickListener(SignViewActivity signViewActivity) {
        this.activity = signViewActivity;
    }

    @Override
    public final void onClick(View view) {
        SignViewActivity.editSignImageConfig();
        Intent intent = new Intent();
        intent.setClass(this.activity, SignActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }
}
