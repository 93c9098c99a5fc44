/*
 * Native calls for the library and its documents. The static Init and Dispose act on the whole
 * library. CreateApiContext gives a long handle that the opening, saving, exporting, GetErrorCode
 * and Close methods take, and DestoryApiContext releases it.
 */
package com.dorvador.api;

import java.io.Serializable;

/**
 * 描述：库与文档接口：初始化（license）、上下文、打开、保存、导出
 */
class JniApi implements Serializable {

    protected static native Result Init(String initParam);

    protected static native void Dispose();

    /**
     * The handle is a plain long that the garbage collector does not track, so pair each call with
     * DestoryApiContext.
     */
    protected native long CreateApiContext();

    protected native void DestoryApiContext(long ctx);

    protected native Result OpenFile(long ctx, String file, String password);

    protected native Result OpenBuffer(long ctx, byte[] data, String password);

    protected native Result Save(long ctx, String file);

    protected native Result SaveToFile(long ctx, String file, String password);

    protected native Result SaveToBuffer(long ctx, String password);

    protected native Result ExportToFile(long ctx, String file, String formatInfo, String param);

    protected native int GetErrorCode(long ctx);

    protected native void Close(long ctx);
}
