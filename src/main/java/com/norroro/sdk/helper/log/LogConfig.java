/*
 * Holds one module's logging settings: a tag, the lowest level printed to logcat, the lowest level
 * written to a file, the file path and its size limit in bytes. Instances come only from
 * Builder.build, which fills unset fields with defaults; LogUtil looks them up by tag and
 * LogHelper reads the path and size when it writes.
 */
package com.norroro.sdk.helper.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class LogConfig {
    //所属模块tag
    public String tag;
    //log日志级别等于或高于该级别时输出到控制台
    public int logLevel;
    //log日志级别等于或高于该级别时写入日志文件
    public int saveLogLevel;
    //日志文件路径
    public String saveLogPath;
    //保存日志文件最大文件大小，默认为1M
    public int saveLogSize;
    public Context mContext;

    private LogConfig(Builder builder) {
        this.mContext = builder.context;
        this.tag = builder.tag;
        this.logLevel = builder.logLevel;
        this.saveLogLevel = builder.saveLogLevel;
        this.saveLogPath = builder.saveLogPath;
        this.saveLogSize = builder.saveLogSize;
    }

    public static class Builder {
        private Context context;
        private String tag;
        private int logLevel;
        private int saveLogLevel;
        private String saveLogPath;
        private int saveLogSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setSaveLogLevel(int saveLogLevel) {
            this.saveLogLevel = saveLogLevel;
            return this;
        }

        public Builder setSaveLogPath(String saveLogPath) {
            this.saveLogPath = saveLogPath;
            return this;
        }

        //传入整数，单位为M
        public Builder setSaveLogSize(int saveLogSize) {
            // The argument is in megabytes; values above 10 fall back to 1 MB, e.g. 3 gives
            // 3145728 bytes but 20 gives 1048576. For 0 to 10 the int product fits.
            if (saveLogSize > 10) {
                this.saveLogSize = 1024 * 1024;
            } else {
                this.saveLogSize = saveLogSize * 1024 * 1024;
            }
            return this;
        }

        public LogConfig build() {
            initEmptyFieldsWithDefaultValues();
            return new LogConfig(this);
        }

        private void initEmptyFieldsWithDefaultValues() {
            if (TextUtils.isEmpty(tag)) {
                tag = "defaultTag";
            }
            // Zero counts as unset because int fields start at 0; VERBOSE lets every level reach
            // logcat.
            if (logLevel == 0) {
                logLevel = Log.VERBOSE;
            }
            // ASSERT (7) lies above ERROR (6), so with this default none of LogUtil's v to e
            // methods writes to the file.
            if (saveLogLevel == 0) {
                saveLogLevel = Log.ASSERT;
            }
            // Also covers setSaveLogSize(0), which stores 0.
            if (saveLogSize == 0) {
                saveLogSize = 1024 * 1024;
            }
            if (TextUtils.isEmpty(saveLogPath)) {
                // The Context given to the Builder must be non-null when no path was set.
                saveLogPath = context.getFilesDir().getAbsolutePath()
                        + "/default.log";
            }
        }
    }
}
