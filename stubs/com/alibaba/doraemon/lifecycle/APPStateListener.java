// Stand-in for the maker's Doraemon framework (outside code): app foreground/background events.
package com.alibaba.doraemon.lifecycle;

public interface APPStateListener {
    void onEnterForeground();

    void onEnterBackground();
}
