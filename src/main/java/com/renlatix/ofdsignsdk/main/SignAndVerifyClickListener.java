/*
 * Confirms a placed seal. It restores the top bar, tells the seal tool to sign, drops the current
 * tool, and then checks the document with verifySealSignAll. A failed check or an exception shows
 * a message and leaves signCount unchanged. Success increments signCount and reveals the verify
 * layout.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

import com.zaltero.sdk.common.OFDException;
import com.renlatix.ofdsignsdk.utils.LogUtils;
import com.renlatix.ofdsignsdk.utils.Utils;

final class SignAndVerifyClickListener implements View.OnClickListener {
    final OfdSignFileActivity activity;

    SignAndVerifyClickListener(OfdSignFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.topLayout.setVisibility(View.VISIBLE);
        activity.signLayout.setVisibility(View.GONE);
        activity.sealModule.getToolHandler().doSign();
        activity.uiExtensionsManager.setCurrentToolHandler(null);
        try {
            if (!activity.ofdViewCtrl.getDoc().verifySealSignAll()) {
                activity.showMessage("签章失败");
                return;
            }
        } catch (OFDException e) {
            LogUtils.d("OfdSignFileActivity", "签章验证异常", e);
            activity.showMessage("签章异常");
            return;
        }
        activity.signCount++;
        activity.findViewById(Utils.getDrawableId(activity,"verify_layout", "id")).setVisibility(View.VISIBLE);
        // In mode "3" the stamp buttons are also hidden, because that mode allows only one seal,
        // as the double-tap listener enforces through signCount.
        if ("3".equals(activity.mode)) {
            activity.findViewById(Utils.getDrawableId(activity,"verify_layout", "id")).setVisibility(View.VISIBLE);
            activity.findViewById(Utils.getDrawableId(activity,"stamp_btn_layout", "id")).setVisibility(View.GONE);
        }
    }
}
