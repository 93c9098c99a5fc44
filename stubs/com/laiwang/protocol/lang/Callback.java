// Stand-in for the long-link protocol library (outside code): a reply callback.
package com.laiwang.protocol.lang;

public interface Callback<T> {
    void apply(T t);
}
