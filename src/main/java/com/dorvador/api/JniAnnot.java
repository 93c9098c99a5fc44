/*
 * Native calls on a document's annotations. Each one takes a long context handle, and most also
 * take a page index. An annotation is picked either by its index among that page's annotations,
 * whose number GetAnnotCount gives, or by a long identity. Properties, parameters and appearance
 * are each set by separate calls, each with its own string.
 */
package com.dorvador.api;

import java.io.Serializable;

/**
 * 描述：注释接口
 */
class JniAnnot implements Serializable {

    /**
     * Unlike the other methods here, AddWatermark takes no page index.
     */
    protected native Result AddWatermark(long ctx, String params);

    protected native void TransformAnnotByID(long ctx, int pageIndex, long identity, String param);

    protected native void SetAnnotPropertiesByID(long ctx, int pageIndex, long identity, String param);

    protected native void SetAnnotParamsByID(long ctx, int pageIndex, long identity, String param);

    protected native void SetAnnotAppearanceByID(long ctx, int pageIndex, long identity, String param);

    protected native void SetAnnotByID(long ctx, int pageIndex, int identity, String param);

    protected native Result GetPurposeAnnotParams(long ctx);

    protected native int GetAnnotCount(long ctx, int pageIndex);

    /**
     * Returns a long, the same type the ByID methods take as identity.
     */
    protected native long InsertAnnot(long ctx, int pageIndex, int type, String info);

    protected native Result GetAnnotByID(long ctx, int pageIndex, long identity);

    protected native Result GetAnnot(long ctx, int pageIndex, int index);

    protected native void RemoveAnnotByID(long ctx, int pageIndex, long identity);

    protected native void RemoveAnnot(long ctx, int pageIndex, int index);
}
