/*
 * A single native that renders a page for a context, with all its settings in one string.
 */
package com.dorvador.api;

import java.io.Serializable;

/**
 * 描述：渲染接口
 */
class JniRender implements Serializable {

    protected native Result RenderPage(long ctx, String param);
}
