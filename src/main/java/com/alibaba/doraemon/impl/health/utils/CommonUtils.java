/*
 * Static helpers that append stack traces to per-name files under the app's external data
 * directory, check the current process name and move work off the main thread. The two
 * trace-writing methods first ask isTraceReported, which remembers one hash code per trace and
 * file name in a shared map. Only when that trace is new for the file is a record written. A
 * record is either a timestamped header plus the current thread's stack, or a caller-supplied
 * trace string, and it always ends with the trace separator. Write failures are swallowed and
 * printed only in debug mode.
 */
package com.alibaba.doraemon.impl.health.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.utils.SerializeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommonUtils {

    private static final String TAG = "CommonUtils";
    /**
     * Three newlines end each record in a trace file, leaving blank lines between records.
     */
    private static final String traceSeperator = "\n\n\n";
    /**
     * Separates the log time from the extra info on a record's header line.
     */
    private static final String infoSeperator = ">>>>>>>";
    /**
     * SimpleDateFormat is not thread-safe, which is why the format call below is synchronized on
     * this instance.
     */
    private static SimpleDateFormat mLogtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Maps a trace file name to the hash codes of traces already written there; it only grows for
     * the life of the process.
     */
    private static Map<String, Set<Integer>> mReportedTrace = new HashMap<String, Set<Integer>>();

    /**
     * Unlike getStackTraceDir, this method does not check that external storage is mounted.
     */
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Doraemon.getContext().getPackageName();
    }

    /**
     * Null sorts as the empty string, so compareString(null, "a") is negative and
     * compareString(null, "") is 0.
     */
    public static int compareString(String v1, String v2) {
        if (v1 == null) {
            v1 = "";
        }
        if (v2 == null) {
            v2 = "";
        }
        return v1.compareTo(v2);
    }

    public static void printThreadStack(String fileName) {
        printThreadStackWithInfo(fileName, "");
    }

    public static void printThreadStackWithInfo(String fileName, String info) {
        StringBuilder sb = new StringBuilder();
        // The captured stack includes the getStackTrace and printThreadStackWithInfo frames
        // themselves.
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        for (StackTraceElement ste : stackTraceElement) {
            sb.append(ste.toString()).append("\n");
        }

        String traceString = sb.toString();
        if (isTraceReported(fileName, traceString)) {
            DoraemonLog.w(TAG, "same trace(" + traceString + ")already logged in " + fileName);
            return;
        }

        // If storage is not mounted, rootDir stays empty and the file is built from fileName with
        // an empty parent.
        String rootDir = "";
        String storageState = Environment.getExternalStorageState();
        if (storageState != null && storageState.equals(Environment.MEDIA_MOUNTED)) {
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Doraemon.getContext().getPackageName() + "/files/doraemon/";
            File dirs = new File(rootDir);
            if (!dirs.isDirectory()) {
                dirs.mkdirs();
            }
        }
        File file = new File(rootDir, fileName);
        /*
         * write trace to file
         */

        FileOutputStream out = null;
        FileChannel os = null;
        String addedInfo = "";
        try {
            DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
            if (info != null) {
                // Newlines are removed so the info stays on the header line.
                addedInfo = info.replaceAll("\n", "");
            }
            String logTime;
            synchronized (mLogtimeFormat) {
                logTime = mLogtimeFormat.format(new Date());
            }
            builder.append(logTime + infoSeperator + addedInfo + "\n");
            builder.append(traceString)
                    .append(traceSeperator);
            // Opened in append mode, so each call adds one record to the end of the file.
            out = new FileOutputStream(file, true);
            os = out.getChannel();
            // The text is encoded with the platform default charset.
            os.write(ByteBuffer.wrap(builder.toString().getBytes()));
        } catch (IOException e) {
            printExceptionTraceOnDebug(e);
        } finally {
            try {
                if (out != null) {
                    // Closing a FileOutputStream also closes its channel, so the later os.close()
                    // has nothing left to release.
                    out.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                printExceptionTraceOnDebug(e);
            }
        }
    }

    /**
     * Writes traceStr as given, with no time header, but it is still deduplicated and followed by
     * the separator.
     */
    public static void printThreadStack(String fileName, String traceStr) {
        if (isTraceReported(fileName, traceStr)) {
            DoraemonLog.w(TAG, "same trace(" + traceStr + ")already logged in " + fileName);
            return;
        }
        String rootDir = "";
        String storageState = Environment.getExternalStorageState();
        if (storageState != null && storageState.equals(Environment.MEDIA_MOUNTED)) {
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Doraemon.getContext().getPackageName() + "/files/doraemon/";
            File dirs = new File(rootDir);
            if (!dirs.isDirectory()) {
                dirs.mkdirs();
            }
        }
        File file = new File(rootDir, fileName);
        /*
         * write trace to file
         */

        FileOutputStream out = null;
        FileChannel os = null;
        try {
            DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
            builder.append(traceStr)
                    .append(traceSeperator);
            out = new FileOutputStream(file, true);
            os = out.getChannel();
            os.write(ByteBuffer.wrap(builder.toString().getBytes()));
        } catch (IOException e) {
            printExceptionTraceOnDebug(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                printExceptionTraceOnDebug(e);
            }
        }
    }

    public static String getStackTraceDir() {
        String storageState = Environment.getExternalStorageState();
        if (storageState != null && storageState.equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Doraemon.getContext().getPackageName() + "/files/doraemon/";
        }
        // An empty string signals that external storage is not mounted.
        return "";
    }

    public static void printExceptionTraceOnDebug(final Exception exception) {
        // Exceptions are silent in any other running mode.
        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            exception.printStackTrace();
        }
    }

    public static boolean isRimet(Context context) {
        String pName = getAppNameByPID(context, android.os.Process.myPid());
        // A secondary process has a different process name, so this returns true only in the
        // process named exactly "com.alibaba.android.rimet".
        if ("com.alibaba.android.rimet".equals(pName)) {
            return true;
        }
        return false;
    }

    public static String getAppNameByPID(Context context, int pID) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lstAppInfo = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo ai : lstAppInfo) {
            if (ai.pid == pID) {
                return ai.processName;
            }
        }

        // An empty string is returned when no running process has the given pid.
        return "";
    }

    public static void runOnNonUiThread(final Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // On the main thread the work is handed to the THREAD artifact, in group "CommonUtils"
            // with its concurrency set to 1.
            com.alibaba.doraemon.threadpool.Thread threadArtifact = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            threadArtifact.addThread2Group("CommonUtils");
            threadArtifact.setGroupConcurrents(1);
            threadArtifact.start(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        } else {
            // Off the main thread, the runnable runs at once on the caller's thread.
            runnable.run();
        }
    }

    /**
     * Returns a wrapper that moves both onComplete and onFailed off the main thread before calling
     * the given callback.
     */
    public static SerializeCallback runOnNonUiThread(final SerializeCallback serializeCallback) {
        return new SerializeCallback() {
            @Override
            public void onComplete(final Object object) {
                CommonUtils.runOnNonUiThread(new Runnable() {
                    @Override
                    public void run() {
                        serializeCallback.onComplete(object);
                    }
                });
            }

            @Override
            public void onFailed() {
                CommonUtils.runOnNonUiThread(new Runnable() {
                    @Override
                    public void run() {
                        serializeCallback.onFailed();
                    }
                });
            }
        };
    }

    /**
     * Static synchronized, so all callers share one lock around the map. Returns true only if the
     * same trace hash was already recorded for this file name, and it records the hash the first
     * time. Different traces whose hashes collide count as duplicates, and an empty or null
     * fileName is never deduplicated.
     */
    private static synchronized boolean isTraceReported(String fileName, String traceStr) {
        boolean reported = false;
        if (!TextUtils.isEmpty(fileName)) {
            Set<Integer> hashSet = mReportedTrace.get(fileName);
            if (hashSet == null) {
                hashSet = new HashSet<Integer>();
                mReportedTrace.put(fileName, hashSet);
            }

            Integer hashCode = traceStr.hashCode();
            DoraemonLog.e(TAG, fileName + "=" + hashCode);
            if (!hashSet.contains(hashCode)) {
                hashSet.add(hashCode);
                reported = false;
            } else {
                reported = true;
            }
        }
        DoraemonLog.e(TAG, fileName + "=" + reported);
        return reported;
    }
}
