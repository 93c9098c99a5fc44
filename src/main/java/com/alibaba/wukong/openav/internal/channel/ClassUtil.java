/*
 * One check that tells whether the type a reply is read as is a Java primitive or one of the eight
 * box classes.
 */
package com.alibaba.wukong.openav.internal.channel;

/**
 * Type checks for reading replies.
 */
class ClassUtil {
    /**
     * True for int.class and for Integer.class; String and Void give false, while void.class
     * counts as primitive.
     */
    static boolean isPrimitiveOrWrapper(Class<?> type) {
        return type.isPrimitive() || type == Boolean.class || type == Character.class || type == Byte.class
                || type == Short.class || type == Integer.class || type == Long.class || type == Float.class
                || type == Double.class;
    }
}
