// Stand-in for the mini-app container's (the maker's, not fetched) extension: told when the
// container sets it up and tears it down.
package com.alibaba.ariver.kernel.api.extension;

public interface Extension {
    void onInitialized();

    void onFinalized();
}
