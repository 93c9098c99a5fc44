// Stand-in for the maker's log service (not in the project): the open LogService the registry's
// "open_logService" binding names, writing to Android's log.
package com.alibaba.android.taurus.extension.service;

import android.util.Log;

import com.alibaba.android.dingtalk.extension.service.LogService;

public class TaurusLogService extends LogService {
    @Override
    public void init() {
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void warning(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
