// Stand-in for the push SDK's (the maker's xpn library, not fetched) checks: a vendor's push works
// on that maker's phone with the vendor's push service app installed; FCM needs Google Play
// services.
package com.alibaba.laiwang.xpn;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.laiwang.xpn.utils.RomUtils;

public class XpnUtils {
    private static boolean sDebug;

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    private static boolean installed(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSupportHuaweiPush(Context context) {
        return RomUtils.isHuaweiRom() && installed(context, "com.huawei.hwid");
    }

    public static boolean isSupportMIUIPush(Context context) {
        return RomUtils.isXiaomiRom() && installed(context, "com.xiaomi.xmsf");
    }

    public static boolean isSupportOPPOPush(Context context) {
        return (RomUtils.isOppoRom() || RomUtils.isOnePlusRom()) && installed(context, "com.heytap.mcs");
    }

    public static boolean isSupportMeizuPush(Context context) {
        return RomUtils.isMeizuRom() && installed(context, "com.meizu.cloud");
    }

    public static boolean isSupportFcmPush(Context context) {
        return installed(context, "com.google.android.gms");
    }
}
