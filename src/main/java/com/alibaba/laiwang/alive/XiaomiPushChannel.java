package com.alibaba.laiwang.alive;

import android.content.Context;

import com.alibaba.laiwang.xpn.XpnUtils;

/**
 * The Xiaomi push channel: tokens and messages come from the vendor's push service through the
 * base channel.
 */
public class XiaomiPushChannel extends BasePushChannel {
    private static XiaomiPushChannel instance;

    private XiaomiPushChannel() {
    }

    public static synchronized XiaomiPushChannel getInstance() {
        if (instance == null) {
            instance = new XiaomiPushChannel();
        }
        return instance;
    }

    @Override
    protected boolean isSupported(Context context) {
        return XpnUtils.isSupportMIUIPush(context);
    }

    @Override
    protected int getType() {
        return 1;
    }
}
