// Stand-in for the maker's Doraemon framework (outside code): callbacks of a REQUEST artifact.
package com.alibaba.doraemon.request;

public interface ResponseReceiver {
    void onRequestStarted(Request request);

    void onProgressChange(Request request, long transferredSize, long totalSize);

    void onRequestFinsh(Request request, Response response);
}
