// Stand-in for the maker's Doraemon framework utils (outside code): argument checks.
package com.alibaba.doraemon.utils;

public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
