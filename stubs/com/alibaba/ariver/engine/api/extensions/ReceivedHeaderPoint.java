// Stand-in for the mini-app container's (the maker's, not fetched) extension point called with the
// headers of each response the app's web view loads.
package com.alibaba.ariver.engine.api.extensions;

import com.alibaba.ariver.kernel.api.extension.Extension;

import java.util.List;
import java.util.Map;

public interface ReceivedHeaderPoint extends Extension {
    void onReceivedResponseHeader(Map<String, List<String>> headers);
}
