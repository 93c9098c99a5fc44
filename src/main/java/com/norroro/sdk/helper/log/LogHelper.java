/*
 * Appends log lines to the file a LogConfig names, through one shared instance. writeLog masks
 * 11-digit runs, opens the file, writes one timestamped line and closes it again; openSaveFile
 * creates the folders and file and starts the file over once it passes the size limit.
 * parseException turns a throwable's stack trace into text.
 */
package com.norroro.sdk.helper.log;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//处理日志文件创建，更新操作的类
class LogHelper {

    //单例模式
    private static LogHelper INSTANCE = null;

    private LogHelper() {
    }

    /**
     * Creates the single instance lazily; the lock is taken only while it is still null.
     */
    public static LogHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (LogHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogHelper();
                }
            }
        }
        return INSTANCE;
    }

    private FileWriter fileWriter;

    //将异常对象e中内容转化成字符串(可直接write到文件中去)
    public static String parseException(Throwable throwable) {
        // The stack trace is printed into memory and followed by a tab; if that fails the result
        // is an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             PrintStream ps = new PrintStream(byteArrayOutputStream)) {
            throwable.printStackTrace(ps);
            String result = new String(byteArrayOutputStream.toByteArray());
            stringBuilder.append(result).append("\t");
        } catch (Exception ex) {
            stringBuilder.append("");
        }
        return stringBuilder.toString();
    }

    //写日志
    public synchronized void writeLog(LogConfig config, String message) {
        // Null or empty messages write nothing; LogUtil relies on this, as
        // Log.getStackTraceString(null) is empty, so a call without a throwable adds no second
        // line.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The mask keeps the first three and last four of any 11 digits in a row, e.g. 12345678901
        // becomes 123****8901; in a 12-digit run only the first 11 are matched.
        try {
            //mask处理
            String maskedMessage = message.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

            // A writer left from an earlier call is closed first, so openSaveFile checks the
            // file's size and existence before this write.
            close();
            if (fileWriter == null
                    && !openSaveFile(config)) {
                return;
            }
            String tsDate = new SimpleDateFormat(
                    "yyyy/MM/dd-HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
            String pidTid = android.os.Process.myPid() + "-"
                    + android.os.Process.myTid();
            String tag = config.tag;
            // Each line reads date|pid-tid|tag|message and ends in CRLF.
            String writeString = tsDate + "|" + pidTid + "|" + tag + "|" + maskedMessage + "\r\n";
            fileWriter.write(writeString);
            fileWriter.flush();
            close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    //打开saveFie,创建该saveFile 的parentFile 和 saveFile
    private boolean openSaveFile(LogConfig config) {
        // Returning false drops the line: no path, a file that cannot be created, or a writer that
        // fails to open.
        if (TextUtils.isEmpty(config.saveLogPath)){
            return false;
        }
        File parentFile = new File(config.saveLogPath).getParentFile();
        if (!parentFile.exists()){
            parentFile.mkdirs();
        }
        File saveFile = new File(config.saveLogPath);
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else if (saveFile.length() > config.saveLogSize) {
            saveFile.delete();
        }
        //打开日志文件，追加日志写入
        try {
            fileWriter = new FileWriter(saveFile, true);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //关闭保存日志的fileWriter
    public void close(){
        try {
            if (fileWriter != null) {
                fileWriter.close();
                fileWriter = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
