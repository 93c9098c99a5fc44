package com.alibaba.laiwang.alive;

import android.content.Context;

import com.alibaba.laiwang.xpn.XpnUtils;

/**
 * The Oppo push channel: tokens and messages come from the vendor's push service through the
 * base channel.
 */
public class OppoPushChannel extends BasePushChannel {
    private static OppoPushChannel instance;

    private OppoPushChannel() {
    }

    public static synchronized OppoPushChannel getInstance() {
        if (instance == null) {
            instance = new OppoPushChannel();
        }
        return instance;
    }

    @Override
    protected boolean isSupported(Context context) {
        return XpnUtils.isSupportOPPOPush(context);
    }

    @Override
    protected int getType() {
        return 16;
    }
}
