// Stand-in for the maker's Doraemon framework (outside code): one trace session written to the log.
package com.alibaba.doraemon.trace;

public interface Trace {
    void info(String[] messages);

    void endTrace();
}
