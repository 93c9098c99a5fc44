// Stand-in for the maker's Doraemon framework switches (outside code): bitmap recycling stays allowed.
package com.alibaba.doraemon;

public class DoraemonSwitch {
    public static boolean isBitmapRecycleForbidden() {
        return false;
    }
}
