/*
 * Native calls for signing and verifying, and for listing seals, certificates and OES plugins.
 * Most instance methods take a context and one string and return a Result. GetSignatureCount
 * returns a plain int, and GetOESPlugins takes only the context.
 */
package com.dorvador.api;

import java.io.Serializable;

/**
 * 描述：签名接口：签章、验章、印章与证书列表、OES插件
 */
class JniSignature implements Serializable {

    /**
     * Static, so a plugin path can be added before any context exists; it takes a name and an
     * alias.
     */
    protected static native void AddOesPluginPath(String name, String alias);

    protected native Result Sign(long ctx, String params);

    protected native Result Verify(long ctx, String params);

    protected native int GetSignatureCount(long ctx);

    protected native Result GetSignatureInfo(long ctx, String info);

    protected native Result GetOESPlugins(long ctx);

    protected native Result GetSealList(long ctx, String param);

    protected native Result GetSealImage(long ctx, String param);

    protected native Result GetSealInfo(long ctx, String param);

    protected native Result GetCertList(long ctx, String param);
}
