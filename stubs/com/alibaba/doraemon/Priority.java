// Stand-in for the maker's Doraemon framework (outside code): task priorities of the thread artifact.
package com.alibaba.doraemon;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
