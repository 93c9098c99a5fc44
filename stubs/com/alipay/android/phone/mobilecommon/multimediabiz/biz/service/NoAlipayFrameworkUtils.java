// Stand-in for the media platform's service lookup outside its host framework (outside code):
// starts the platform for an app and hands out the platform's file and image services (standin.media.MediaPlatformStandIn).
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.service;

import android.content.Context;

import standin.media.MediaPlatformStandIn;

public final class NoAlipayFrameworkUtils {
    private NoAlipayFrameworkUtils() {
    }

    public static void init(Context context) {
        MediaPlatformStandIn.init(context);
    }

    public static <T> T getMediaService(Class<T> type) {
        return type.cast(MediaPlatformStandIn.get());
    }
}
