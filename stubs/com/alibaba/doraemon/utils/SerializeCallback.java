// Stand-in for the maker's Doraemon framework utils (outside code): result of a (de)serialization.
package com.alibaba.doraemon.utils;

public interface SerializeCallback {
    void onComplete(Object object);

    void onFailed();
}
