// Stand-in for the mini-app container's (the maker's, not fetched) extension that is handed the
// node (app or page) it runs for.
package com.alibaba.ariver.kernel.api.node;

import java.lang.ref.WeakReference;

public interface NodeAware<T extends Node> {
    void setNode(WeakReference<T> node);

    Class<T> getNodeType();
}
