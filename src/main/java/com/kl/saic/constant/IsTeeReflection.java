/*
 * Mutable static flag, false by default, which both SmfSdkFactory.getSdk overloads overwrite on
 * each call.
 */
package com.kl.saic.constant;

public class IsTeeReflection {
    public static boolean mIsTee = false;
}
