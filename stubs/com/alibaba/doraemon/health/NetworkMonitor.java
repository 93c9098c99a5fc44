// Stand-in for the maker's Doraemon framework (outside code): told the bytes of each network
// request reported to the traffic statistics.
package com.alibaba.doraemon.health;

public interface NetworkMonitor {
    void onRequest(long txDataLen, long rxDataLen, String url, String type);
}
