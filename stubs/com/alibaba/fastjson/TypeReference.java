// Stand-in for fastjson's TypeReference (the maker's JSON library, not fetched): captures the
// generic type of its anonymous subclass; type variables are filled from the given arguments.
package com.alibaba.fastjson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class TypeReference<T> {
    protected final Type type;

    protected TypeReference() {
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected TypeReference(Type... actualTypeArguments) {
        Type captured = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (captured instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) captured;
            Type[] args = p.getActualTypeArguments().clone();
            int next = 0;
            for (int i = 0; i < args.length && next < actualTypeArguments.length; i++) {
                if (args[i] instanceof TypeVariable) {
                    args[i] = actualTypeArguments[next++];
                }
            }
            captured = TypeToken.getParameterized(p.getRawType(), args).getType();
        }
        this.type = captured;
    }

    public Type getType() {
        return type;
    }
}
