// Stand-in for the mini-app container's (the maker's, not fetched) number parsing: 0 for text that
// is not a whole number.
package com.alibaba.ariver.kernel.common.utils;

public class TypeUtils {
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
