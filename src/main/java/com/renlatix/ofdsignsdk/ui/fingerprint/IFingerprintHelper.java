package com.renlatix.ofdsignsdk.ui.fingerprint;

import android.content.Context;

/**
 * 对指纹操作的一些基本动作
 */

public interface IFingerprintHelper {

    boolean canVerifyFingerprint();
    /**
     * 获取已有指纹的id列表
     *
     * @param context 应用的context
     */
    int[] getEnrolledFingerprintsId(Context context);

    /**
     * 是否设置了指纹
     */
    boolean hasEnrolledFingerprints();

    /**
     * 当前设备是否支持指纹辨认
     *
     * @return 硬件检测到支持指纹识别，返回true
     */
    boolean isDeviceSupport();

    /**
     * 检查设备是否设置了锁屏密码等安全锁
     */
    boolean isInKeyguardSecure();

    /**
     * 手机硬件支持指纹，且已经设置至少1个指纹时，开始验证，
     * 否则，什么都不会发生
     *
     * @param verifyCallback 结果回调，不可为空
     * @return 要么失败直接返回false，要么会一直等待传感器输入，直到结果返回
     */
    boolean startVerifying(FingerprintVerifyCallback verifyCallback);

    /**
     * 取消验证过程，应该在页面finish时调用一下
     */
    void stopVerifying();

}
