/*
 * Appends exception records to one text log under a caller-supplied directory. init must run
 * first: it fixes the log path, creates the CDS_LOG folder and file, empties an existing file once
 * it reaches 50000 lines, and sets the ready flag. Each error call then appends a timestamped
 * record naming the first registered provider, the current thread's call stack and the given
 * method name.
 */
package kl.certdevice.util;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kl.certdevice.provider.ProviderMgr;

public class SKFLogUtilsForAndroid {


    /**
     * Set by init even when folder or file creation failed; until it is set, error returns without
     * writing.
     */
    private static boolean isReady;
    private static String LogPath;
    private static File file;

    public static void init(String path) {
        String logPath = path + "/CDS_LOG/";
        LogPath = logPath + "cds_SKF_JNI_log.txt";
        File logPathFile = new File(logPath);
        file = new File(LogPath);
        if (!logPathFile.exists()) {
            logPathFile.mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //日志超过50000行自动清除
            try {
                autoClearFile(LogPath, 50000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        isReady = true;
    }

    /**
     * The line count comes from reading to the end; after the last read LineNumberReader reports
     * the total, so a 3-line file gives 3. A read failure yields -1, which never reaches the
     * limit, so the file is kept. Deletion acts on the static file, not on filePath; init passes
     * the same path for both.
     */
    private static void autoClearFile(String filePath, int ClearSize) throws IOException {
        LineNumberReader reader = null;
        int count;
        try {
            // 统计日志行数, 读取失败时为-1
            reader = new LineNumberReader(new FileReader(filePath));
            count = 0;
            while (reader.readLine() != null) {
                count = reader.getLineNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
            count = -1;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (count >= ClearSize) {
            SKFLogUtilsForAndroid.file.delete();
            SKFLogUtilsForAndroid.file.createNewFile();
        }
    }

    public static void error(String SKFMethod) {
        if (!isReady) {
            return;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.getDefault());
            String date = simpleDateFormat.format(new Date());
            // Only the first provider slot is checked for null; its name, or a fixed fallback
            // text, goes into the record.
            String provider = ProviderMgr.getProviders()[0] != null ? ProviderMgr.getProviders()[0].getName() : "No provider";
            String strInfomation = date + "||Type=" + "SKF-Exception " + "\r\ncurrent provider=" + provider + "\r\nStackTrace:" + getDebugInfo() + "\r\nSKF-Method:" + SKFMethod + "\r\n";
            FileWriter fileWriter = new FileWriter(file, true);
            fileWriter.write(strInfomation);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists every frame of the current thread as class.method, including the frames of this helper
     * and of error, each ending in CRLF; Arrays.toString wraps them in brackets separated by
     * commas.
     */
    private static String getDebugInfo() {
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        ArrayList<String> debugInfo = new ArrayList<String>();
        for (StackTraceElement value : stackTraceElement) {
            debugInfo.add(value.getClassName() + "." + value.getMethodName() + "\r\n");
        }
        return Arrays.toString(debugInfo.toArray());
    }

}
