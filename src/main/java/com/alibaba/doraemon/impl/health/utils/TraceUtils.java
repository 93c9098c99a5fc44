/*
 * Writes trace lines to DoraemonLog at info level with the bus name in front, and hands files to
 * IssueReporter for upload.
 */
package com.alibaba.doraemon.impl.health.utils;

import android.content.Context;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.health.monitor.offline.IssueReporter;
import com.alibaba.doraemon.trace.Trace;

import java.io.File;

/**
 * Health traces go to the log by bus name; files are uploaded through the issue reporter.
 */
public class TraceUtils {
    private static final String TAG = "HealthTrace";

    public static void trace(String bus, String msg) {
        // Example: bus sync and msg start are logged as sync: start under the tag HealthTrace.
        DoraemonLog.i(TAG, bus + ": " + msg);
    }

    public static Trace startTrace(final String bus) {
        // Each info message becomes its own log line, and endTrace logs end under the same bus.
        return new Trace() {
            @Override
            public void info(String[] messages) {
                for (String m : messages) {
                    trace(bus, m);
                }
            }

            @Override
            public void endTrace() {
                trace(bus, "end");
            }
        };
    }

    public static void uploadFileAsync(Context context, File file, String uploadTag) {
        // The file's absolute path is passed along, with its name and the given tag as parameters.
        new IssueReporter()
                .setFilePath(file.getAbsolutePath())
                .addParam("uploadTag", uploadTag)
                .addParam("fileName", file.getName())
                .submit();
    }
}
