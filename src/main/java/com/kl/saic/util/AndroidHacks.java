/*
 * Reaches a hidden framework class through reflection, so a missing class or method reaches the
 * caller as ReflectiveOperationException.
 */
package com.kl.saic.util;

import java.lang.reflect.Method;

/**
 * 取当前进程的 ActivityThread
 */
public class AndroidHacks {
    public static Object getActivityThread() throws ReflectiveOperationException {
        Class<?> clazz = Class.forName("android.app.ActivityThread");
        Method method = clazz.getMethod("currentActivityThread");
        method.setAccessible(true);
        // The receiver is null because the method is static.
        return method.invoke(null);
    }
}
