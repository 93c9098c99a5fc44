/*
 * Abstract plugin service, registered under open_logService, that writes tagged lines at debug,
 * info, warning and error levels; implementations decide where the lines go.
 */
package com.alibaba.android.dingtalk.extension.service;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

/**
 * LogService
 * <p>
 * log lines by tag
 */
@RegisterPlugin("open_logService")
public abstract class LogService extends OpenService {
    public abstract void debug(String tag, String msg);

    public abstract void info(String tag, String msg);

    public abstract void warning(String tag, String msg);

    /**
     * The Throwable overloads let warning and error lines carry an exception alongside the
     * message.
     */
    public abstract void warning(String tag, String msg, Throwable throwable);

    public abstract void error(String tag, String msg);

    public abstract void error(String tag, String msg, Throwable throwable);
}
