package com.norroro.sdk.util;

import java.lang.reflect.Field;

public class RefInvokeUtils {

    /** The value of a static field, or null when the class or field is not there. */
    public static Object getStaticFieldObject(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
