package com.alibaba.laiwang.alive;

import android.content.Context;

import com.alibaba.laiwang.xpn.utils.RomUtils;

/**
 * The Vivo push channel: tokens and messages come from the vendor's push service through the
 * base channel.
 */
public class VivoPushChannel extends BasePushChannel {
    private static VivoPushChannel instance;

    private VivoPushChannel() {
    }

    public static synchronized VivoPushChannel getInstance() {
        if (instance == null) {
            instance = new VivoPushChannel();
        }
        return instance;
    }

    @Override
    protected boolean isSupported(Context context) {
        return RomUtils.isVivoRom();
    }

    @Override
    protected int getType() {
        return 32;
    }
}
