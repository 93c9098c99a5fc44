/*
 * Static natives that work on an SMFSslCtx object. JNISSL_new is given the context to set up,
 * connect opens it to a server and port, write and read move bytes, and shutdown and free end it.
 * JNIGetLastError returns text describing a failure.
 */
package com.kl.saic;

import com.kl.saic.bean.SMFSslCtx;

import kl.common.jni.utils.ReturnBytes;

/**
 * libSKF 的国密 SSL 接口；返回 0（读写返回字节数）为成功
 */
public class JInterface {
    public static native int JNISSL_new(int method, String cipher, String enginePath, String fileStorePath,
                                        String keySpec, SMFSslCtx sslCtx);

    public static native int JNISSL_connect(SMFSslCtx sslCtx, String server, int port);

    public static native int JNISSL_write(SMFSslCtx sslCtx, byte[] data);

    /**
     * The bytes read go into a ReturnBytes holder rather than into a Java array, with size as the
     * requested length.
     */
    public static native int JNISSL_read(SMFSslCtx sslCtx, ReturnBytes buffer, int size);

    public static native int JNISSL_shutdown(SMFSslCtx sslCtx);

    public static native int JNISSL_free(SMFSslCtx sslCtx);

    public static native String JNIGetLastError();
}
