package com.renlatix.ofdsignsdk.ui.fingerprint;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * 指纹验证过程的结果回调
 */

public interface FingerprintVerifyCallback {
    /**
     * 验证过程出现错误或未通过，如指纹未被识别，或指纹传感器被锁住
     *
     * @param msg       系统提示的描述
     * @param isLockout true表示因多次识别失败导致传感器被系统锁住，false是由其它原因导致的失败
     * @param isCancel  true表示验证过程被取消
     */
    void onFailed(String msg, boolean isLockout, boolean isCancel);

    /**
     * 认证时传入的CryptoObject 成功地通过了认证，也就是说，指纹被正常识别
     */
    void onSuccess(FingerprintManagerCompat.CryptoObject cryptoObject);
}
