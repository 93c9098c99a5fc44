/*
 * Two mutable static flags: mIsSdk starts true and mIsAutoRegisterUser starts false.
 */
package com.kl.saic.constant;

public class IsSdkReflection {
    public static boolean mIsSdk = true;
    public static boolean mIsAutoRegisterUser = false;
}
