package com.obvivex.emmsdk.component.knox.util;

import com.obvivex.emmsdk.component.knox.param.KnoxAppInfo;

import java.util.List;

import unnamed.KnoxManager;

public final class KnoxUtil {
    private KnoxUtil() {
    }

    /**
     * The apps of the Knox container, or null where the device has no Knox.
     */
    public static List<KnoxAppInfo> getKnoxAppList() {
        if (!KnoxManager.isAvailable()) {
            return null;
        }
        return KnoxManager.getInstance().getContainerApps();
    }
}
