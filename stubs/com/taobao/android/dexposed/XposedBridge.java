// Plain stand-in for the maker's Dexposed runtime hook library (it patches ART, which can't be done
// here): installs no hook; findAndHookMethod answers null and hookAllConstructors an empty set.
package com.taobao.android.dexposed;

import java.util.Collections;
import java.util.Set;

public class XposedBridge {
    public static XC_MethodHook.Unhook findAndHookMethod(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        return null;
    }

    public static Set<XC_MethodHook.Unhook> hookAllConstructors(Class<?> clazz, XC_MethodHook callback) {
        return Collections.emptySet();
    }
}
