// Stand-in for the maker's CA extension-point callback: the answer of a CA service call.
package com.alibaba.android.dingtalk.extension.plugin.ca;

public interface CaBaseCallBack<T> {
    void success(T data);

    void error(String errorCode, String msg);
}
