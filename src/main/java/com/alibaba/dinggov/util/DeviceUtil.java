package com.alibaba.dinggov.util;

/**
 * Facts about the device's system.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Whether the system is HarmonyOS: its build class is there and names the OS brand "harmony". */
    public static boolean isHarmonyOs() {
        try {
            Class<?> build = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(build.getMethod("getOsBrand").invoke(null)));
        } catch (Exception e) {
            return false;
        }
    }
}
