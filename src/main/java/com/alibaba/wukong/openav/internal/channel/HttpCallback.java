package com.alibaba.wukong.openav.internal.channel;

/**
 * The result of an HTTP call read by HttpHelper.readContent.
 */
public interface HttpCallback<T> {
    void onSuccess(T result);

    void onException(Exception e);
}
