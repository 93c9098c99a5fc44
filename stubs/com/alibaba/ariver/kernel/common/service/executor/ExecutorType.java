// Stand-in for the mini-app container's (the maker's, not fetched) executor kinds.
package com.alibaba.ariver.kernel.common.service.executor;

public enum ExecutorType {
    NORMAL, IDLE
}
