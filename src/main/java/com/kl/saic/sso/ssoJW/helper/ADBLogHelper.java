/*
 * Sets up file logging for four SDK log modules and optionally starts ADB logcat capture. init
 * creates the log directories and then hands LogUtil one LogConfig per module tag; every config
 * shares the same save file and levels. StartADBLogcat runs only if the directory
 * /sdcard/backupLog existed when the class loaded, because useAdbLog is read once then. It
 * restarts capture at most once every three days, tracked in the static isLogStart and startTime.
 */
package com.kl.saic.sso.ssoJW.helper;

import android.content.Context;
import android.util.Log;

import com.norroro.sdk.helper.log.LogConfig;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.helper.log.LogUtil;
import com.norroro.sdk.util.AdbLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ADBLogHelper {
    /**
     * All four module configs write into the one file under root_dir/SSO, so init must create both
     * directory levels first.
     */
    private static String root_dir = "/sdcard/ZHJW";
    private static String log_dir_path = root_dir + "/SSO";
    private static String log_sav_path = log_dir_path + "/ZHJW_SSO_SDK_LOG2.log";
    /**
     * While both flags are true, every module prints and saves at VERBOSE; setting either to false
     * raises that threshold to DEBUG.
     */
    private static boolean isWriteLog = true;
    private static boolean isPrintLog = true;

    private static final String commitID = "df66fba28e5f11785b1e444408f8f6c937bf3aa9";
    private static final String releaseData = "20201231-1.3";

    //是否采用ADB抓log
    public static boolean useAdbLog = new File("/sdcard/backupLog").exists();
    /**
     * isLogStart and startTime record the last capture start, with startTime in
     * System.currentTimeMillis units.
     */
    public static boolean isLogStart;
    public static long startTime;
    /**
     * 60*60*24*1000*3 = 259,200,000 ms, three days; this fits in int arithmetic before it is
     * widened to long.
     */
    public final static long timeGap = 60 * 60 * 24 * 1000 * 3;

    public static void StartADBLogcat() {
        if (!useAdbLog) {
            LogLite.d("setting don't start adb log");
            return;
        }

        try {
            long nowTime = System.currentTimeMillis();
            // Example: capture starts at time T; a call at T + 1 day takes the else branch, while
            // a call at T + 3 days + 1 ms restarts capture and moves startTime forward.
            if (!isLogStart || (startTime != 0 && nowTime - startTime > timeGap)) {
                AdbLogUtils.setAdbLogPath(log_dir_path + "/");
                AdbLogUtils.setSize(2);
                AdbLogUtils.print("ZHJW_SSO_SDK", 1);
                isLogStart = true;
                startTime = nowTime;
            } else {
                LogLite.e("logger has started,don't start again!");
            }
        } catch (IOException e) {
            LogLite.e("init log failed");
        }
    }


    /**
     * Directories are created before LogUtil receives configs whose save path lies inside them.
     */
    public static void init(Context ctx) {
        checkFilePath();
        initModuleLog(ctx);
        LogLite.v("LogHelper works.SDK version=" + commitID + "_" + releaseData);
    }


    private static void checkFilePath() {
        File root = new File(root_dir);
        // mkdir makes only the root, while mkdirs also builds any missing parents of the SSO
        // folder; neither result is checked, so a failure is silent.
        if (!root.exists()) root.mkdir();
        File log_dir = new File(log_dir_path);
        if (!log_dir.exists()) {
            log_dir.mkdirs();
        }
    }

    /**
     * The four configs differ only in their tag, and each map key equals its config's tag.
     */
    private static void initModuleLog(Context context) {
        Map<String, LogConfig> configs = new HashMap<>();
        LogConfig sdklog = configSdkLog(context);
        configs.put("SmfLogSdk", sdklog);
        LogConfig clientlog = configClientLog(context);
        configs.put("SmfLogClient", clientlog);
        LogConfig litelog = configLiteLog(context);
        configs.put("SmfLogLite", litelog);
        LogConfig ssosdklog = configKiamSSOSDKLog(context);
        configs.put("kiamsso_sdk", ssosdklog);
        LogUtil.init(configs);
    }

    private static LogConfig configSdkLog(Context context) {
        return new LogConfig.Builder(context).setTag("SmfLogSdk")
                .setLogLevel(isPrintLog ? Log.VERBOSE : Log.DEBUG).setSaveLogLevel(isWriteLog ? Log.VERBOSE : Log.DEBUG)
                .setSaveLogSize(2).setSaveLogPath(log_sav_path).build();
    }

    private static LogConfig configClientLog(Context context) {
        return new LogConfig.Builder(context).setTag("SmfLogClient")
                .setLogLevel(isPrintLog ? Log.VERBOSE : Log.DEBUG).setSaveLogLevel(isWriteLog ? Log.VERBOSE : Log.DEBUG)
                .setSaveLogSize(2).setSaveLogPath(log_sav_path).build();
    }

    private static LogConfig configLiteLog(Context context) {
        return new LogConfig.Builder(context).setTag("SmfLogLite")
                .setLogLevel(isPrintLog ? Log.VERBOSE : Log.DEBUG).setSaveLogLevel(isWriteLog ? Log.VERBOSE : Log.DEBUG)
                .setSaveLogSize(2).setSaveLogPath(log_sav_path).build();
    }

    private static LogConfig configKiamSSOSDKLog(Context context) {
        return new LogConfig.Builder(context).setTag("kiamsso_sdk")
                .setLogLevel(isPrintLog ? Log.VERBOSE : Log.DEBUG).setSaveLogLevel(isWriteLog ? Log.VERBOSE : Log.DEBUG)
                .setSaveLogSize(2).setSaveLogPath(log_sav_path).build();
    }


}
