// Stand-in for the mini-app container's (the maker's, not fetched) page of a mini-app; only the
// type is used.
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.api.node.Node;

public class Page implements Node {
}
