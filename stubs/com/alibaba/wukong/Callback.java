// Stand-in for the IM SDK's result callback (the maker's, not fetched): a value on success, or an
// error code and reason.
package com.alibaba.wukong;

public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);
}
