// Stand-in for the push SDK's (the maker's xpn library, not fetched) phone-maker checks, from the
// device's Build.MANUFACTURER.
package com.alibaba.laiwang.xpn.utils;

import android.os.Build;

public class RomUtils {
    private static boolean is(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaweiRom() {
        return is("HUAWEI") || is("HONOR");
    }

    public static boolean isXiaomiRom() {
        return is("Xiaomi");
    }

    public static boolean isOppoRom() {
        return is("OPPO");
    }

    public static boolean isOnePlusRom() {
        return is("OnePlus");
    }

    public static boolean isVivoRom() {
        return is("vivo");
    }

    public static boolean isMeizuRom() {
        return is("Meizu");
    }
}
