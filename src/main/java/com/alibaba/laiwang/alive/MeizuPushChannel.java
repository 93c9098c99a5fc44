package com.alibaba.laiwang.alive;

import android.content.Context;

import com.alibaba.laiwang.xpn.XpnUtils;

/**
 * The Meizu push channel: tokens and messages come from the vendor's push service through the
 * base channel.
 */
public class MeizuPushChannel extends BasePushChannel {
    private static MeizuPushChannel instance;

    private MeizuPushChannel() {
    }

    public static synchronized MeizuPushChannel getInstance() {
        if (instance == null) {
            instance = new MeizuPushChannel();
        }
        return instance;
    }

    @Override
    protected boolean isSupported(Context context) {
        return XpnUtils.isSupportMeizuPush(context);
    }

    @Override
    protected int getType() {
        return 64;
    }
}
