// Stand-in for the OFD view SDK's reflection helper: the type arguments a class gives its
// generic superclass.
package com.dorvador.ofdview.document.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Types {
    public static Type[] findPzdType(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                return ((ParameterizedType) sup).getActualTypeArguments();
            }
        }
        return new Type[0];
    }
}
