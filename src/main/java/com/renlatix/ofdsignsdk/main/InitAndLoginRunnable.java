/*
 * Initializes the certificate environment and then logs in when a password is already stored. A
 * non-null string from init or login is an error message. It is posted with runOnUiThread to a
 * runnable that leaves the document screen with code 2012.
 */
package com.renlatix.ofdsignsdk.main;

import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ksoes.KSOES;
import com.renlatix.ofdsignsdk.utils.LogUtils;
import com.renlatix.ofdsignsdk.utils.Utils;

final class InitAndLoginRunnable implements Runnable {
    final OfdSignFileActivity activity;

    InitAndLoginRunnable(OfdSignFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String result = GeUtils.init(activity);
        LogUtils.d("OfdSignFileActivity", "初始化结果:" + result);
        if (result != null) {
            activity.runOnUiThread(new ShowInitResultRunnable(this, result));
        } else {
            // Signing is enabled and the SMF environment set up before any login.
            activity.signed = true;
            KSOES.KSOES_KTSDKDeviceSetSMFEnv(GeUtils.ctx.jDevice.getProvider().getHandle(), GeUtils.ctx.jDevice.getHandle().getAppHandle(), GeUtils.ctx.jDevice.getConName());
            // With no stored password no login happens here; the double-tap path opens the login
            // screen instead.
            if (!Utils.isEmpty(activity.password)) {
                result = GeUtils.login(activity, activity.password);
                if (result != null) {
                    activity.runOnUiThread(new ShowLoginResultRunnable(this, result));
                }
            }
        }
    }
}
