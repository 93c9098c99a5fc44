/*
 * Handles the cancel button of the signing pad: with strokes drawn it asks for confirmation before
 * finishing, otherwise it finishes at once.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.Intent;
import android.view.View;

import com.renlatix.ofdsignsdk.utils.Utils;

final class CancelSignClickListener implements View.OnClickListener {
    final SignActivity activity;

    CancelSignClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.signView.getTouched()) {
            Utils.promptDialog(activity, "是否放弃此次签名？", new FinishActivityRunnable(this), null);
        } else {
            Intent data = new Intent();
            // Result code 1 with an empty intent tells the caller that nothing was signed.
            activity.setResult(1, data);
            activity.finish();
        }
    }
}
