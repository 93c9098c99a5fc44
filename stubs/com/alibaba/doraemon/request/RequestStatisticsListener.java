// Stand-in for the maker's Doraemon framework (outside code): told the bytes of each finished request.
package com.alibaba.doraemon.request;

public interface RequestStatisticsListener {
    void onRequestTraffic(long txDataLen, long rxDataLen, String url, String type);
}
