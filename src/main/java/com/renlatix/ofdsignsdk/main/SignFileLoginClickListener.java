/*
 * Click handler on OfdSignFileActivity that starts signing. Until the activity's signed flag is
 * true, it only shows a wait message. It then clears useDefaultSeal. If a password is already
 * held, it signs right away; otherwise it opens SignFileLoginActivity with request code 111.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.Intent;
import android.view.View;

import com.renlatix.ofdsignsdk.utils.Utils;

final class SignFileLoginClickListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    SignFileLoginClickListener(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.signed) {
            this.activity.showMessage("初始化......，请等待几秒");
            return;
        }
        this.activity.useDefaultSeal = false;
        if (!Utils.isEmpty(this.activity.password)) {
            this.activity.startSign();
            return;
        }
        Intent intent = new Intent(this.activity, SignFileLoginActivity.class);
        this.activity.startActivityForResult(intent, 111);
    }
}
