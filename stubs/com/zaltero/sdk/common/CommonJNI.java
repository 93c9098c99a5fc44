// Stand-in for the OFD engine's native common library (JNI): keeps each DefaultAppearance's
// flags, font, size and colour in a Java table keyed by the handle it hands out.
package com.zaltero.sdk.common;

import java.util.HashMap;
import java.util.Map;

public class CommonJNI {
    private static final Map<Long, Object[]> sAppearances = new HashMap<Long, Object[]>();
    private static long sNextHandle = 1;

    private static synchronized Object[] get(long ptr) {
        return sAppearances.get(ptr);
    }

    public static synchronized long new_DefaultAppearance() {
        long ptr = sNextHandle++;
        sAppearances.put(ptr, new Object[]{0L, 0L, 0f, 0L});
        return ptr;
    }

    public static synchronized void delete_DefaultAppearance(long ptr) {
        sAppearances.remove(ptr);
    }

    public static void DefaultAppearance_set(long ptr, DefaultAppearance da, long flags, long fontPtr, Font font,
                                             float fontSize, long textColor) {
        Object[] v = get(ptr);
        v[0] = flags;
        v[1] = fontPtr;
        v[2] = fontSize;
        v[3] = textColor;
    }

    public static void DefaultAppearance_flags_set(long ptr, DefaultAppearance da, long flags) {
        get(ptr)[0] = flags;
    }

    public static long DefaultAppearance_flags_get(long ptr, DefaultAppearance da) {
        return (Long) get(ptr)[0];
    }

    public static void DefaultAppearance_font_set(long ptr, DefaultAppearance da, long fontPtr, Font font) {
        get(ptr)[1] = fontPtr;
    }

    public static long DefaultAppearance_font_get(long ptr, DefaultAppearance da) {
        return (Long) get(ptr)[1];
    }

    public static void DefaultAppearance_fontSize_set(long ptr, DefaultAppearance da, float size) {
        get(ptr)[2] = size;
    }

    public static float DefaultAppearance_fontSize_get(long ptr, DefaultAppearance da) {
        return (Float) get(ptr)[2];
    }

    public static void DefaultAppearance_textColor_set(long ptr, DefaultAppearance da, long color) {
        get(ptr)[3] = color;
    }

    public static long DefaultAppearance_textColor_get(long ptr, DefaultAppearance da) {
        return (Long) get(ptr)[3];
    }
}
