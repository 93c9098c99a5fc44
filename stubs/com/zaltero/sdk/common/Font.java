// Stand-in for the OFD engine's font object: a handle to one of the engine's standard fonts.
package com.zaltero.sdk.common;

public class Font {
    public static final int e_fontCourier = 0;
    public static final int e_fontHelvetica = 4;
    public static final int e_fontTimes = 8;

    private final long mPtr;

    public Font(long cPtr, boolean ownMemory) {
        mPtr = cPtr;
    }

    public Font(int standardFont) {
        this(standardFont + 1L, true);
    }

    public static long getCPtr(Font font) {
        return font == null ? 0 : font.mPtr;
    }
}
