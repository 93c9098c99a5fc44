package com.alibaba.analytics.event;

/**
 * Told each subscriber's result for a posted event, or that it failed.
 */
public interface Callback {

    void onResult(Result result, Subscriber subscriber);

    void onError(Subscriber subscriber);
}
