package com.renlatix.ofdsignsdk.utils;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class LogUtils {
    public static boolean isDebug;
    private static String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "RenlatixLogs" + File.separator;


    /**
     * The utils should not be instantiated.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Indicates whether or not logging is enabled.
     */
    private static boolean logEnabled = true;

    /**
     * Sends a verbose log message.
     *
     * @param msg The message you would like logged.
     */
    public static void v(String msg) {
        if (logEnabled) {
            Log.v("", msg);
        }
    }

    /**
     * Sends a log message with the given tag (logged at info level).
     *
     * @param tag The tag of the class to associate with this message.
     * @param msg The message you would like logged.
     */
    public static void v(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * Send an info log message.
     *
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
        if (logEnabled) {
            Log.i("", msg);
        }
    }

    /**
     * Send an info log message.
     *
     * @param tag The tag of the class to associate with this message.
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * Sends a debug log message.
     *
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
        if (logEnabled) {
            Log.d("", msg);
        }
    }

    /**
     * Sends a debug log message and writes it to the log file.
     *
     * @param tag The tag of the class to associate with this message.
     * @param msg The message you would like logged.
     */
    public static void d(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, String.valueOf(msg));
            printLog_Error("" + tag + "-------" + msg);
        }
    }

    /**
     * Sends a debug log message with the exception and writes both to the log file.
     *
     * @param tag  Used to identify the source of a log message. It usually denotes the class
     *             where the log call occurs.
     * @param msg  The message you would like logged.
     * @param tr   An exception to log
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (logEnabled) {
            Log.d(tag, String.valueOf(msg), tr);
            printLog_Error("" + tag + "-------" + msg + "++++++++++++++" + exception(tr));
        }
    }


    /**
     * Sends an error log message.
     *
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
        if (logEnabled) {
            Log.e("", msg);
        }
    }

    /**
     * Sends a log message with the given tag (logged at info level).
     *
     * @param tag The tag of the class to associate with this message.
     * @param msg The message you would like logged.
     */
    public static void e(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * Conversion of stack information into str
     *
     * @param ex Abnormal information
     * @return str
     */
    public static String exception(Throwable ex) {
        if (ex == null) {
            return null;
        }

        PrintStream printStream = null;
        ByteArrayOutputStream buf = null;
        String str = null;
        try {
            buf = new ByteArrayOutputStream();
            printStream = new PrintStream(buf);
            ex.printStackTrace(printStream);
            str = buf.toString();
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != buf) {
                    buf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != printStream) {
                printStream.close();
            }
        }
        return null;
    }
    public static void printLog_Error(String errStr) { // 保存较详细的错误报告
        if (!isDebug) return;//不是debug的时候不写
        File dirs = new File(logDirectory);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        String filepath = logDirectory + "Error_Log.txt";
        File efile = new File(filepath);
        if (!efile.exists()) {            //文件不存在，就创建一个新文件
            try {
                efile.createNewFile();    //创建文件
                String command = "chmod 0777 " + filepath;
                Runtime runtime = Runtime.getRuntime();    //授权
                runtime.exec(command);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] errbyte = errStr.getBytes();
        if (errbyte == null) {
            return;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(efile, true);
            os.write(errbyte);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (os != null) {
                try{
                    os.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
