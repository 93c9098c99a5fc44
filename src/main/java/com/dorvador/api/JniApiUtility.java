/*
 * Static natives that read the width, height and pixel buffer of a bitmap held as a long handle,
 * and that destroy it.
 */
package com.dorvador.api;

/**
 * 描述：渲染位图工具接口
 */
class JniApiUtility {

    protected static native int DIBitmapGetWidth(long bitmap);

    protected static native int DIBitmapGetHeight(long bitmap);

    protected static native Result DIBitmapGetBuffer(long bitmap);

    protected static native void DIBitmapDestroy(long bitmap);
}
