// Stand-in for the mini-app container's (the maker's, not fetched) node of its app/page tree; only
// the type is used.
package com.alibaba.ariver.kernel.api.node;

public interface Node {
}
