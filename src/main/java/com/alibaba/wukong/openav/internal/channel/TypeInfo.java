package com.alibaba.wukong.openav.internal.channel;

/**
 * The type an HTTP reply is read as: the container type (a List, an array, a Map, or none) and the
 * element or value type.
 */
public class TypeInfo {
    private final Class<?> rawType;
    private final Class<?> componentType;

    public TypeInfo(Class<?> rawType, Class<?> componentType) {
        this.rawType = rawType;
        this.componentType = componentType;
    }

    public Class<?> getRawType() {
        return rawType;
    }

    public Class<?> getComponentType() {
        return componentType;
    }
}
