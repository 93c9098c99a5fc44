package com.alibaba.laiwang.alive;

import android.content.Context;

import com.alibaba.laiwang.xpn.XpnUtils;

/**
 * The Fcm push channel: tokens and messages come from the vendor's push service through the
 * base channel.
 */
public class FcmPushChannel extends BasePushChannel {
    private static FcmPushChannel instance;

    private FcmPushChannel() {
    }

    public static synchronized FcmPushChannel getInstance() {
        if (instance == null) {
            instance = new FcmPushChannel();
        }
        return instance;
    }

    @Override
    protected boolean isSupported(Context context) {
        return XpnUtils.isSupportFcmPush(context);
    }

    @Override
    protected int getType() {
        return 8;
    }
}
