/*
 * Decides at start-up whether, on newer Android versions, the SDK data under the app's
 * dataDir/assets must be wiped, and if so wipes it and ends the current run. check calls
 * isNeedClearCache, then deleteCache, then OSupdateUI, in that order. isIgnore starts true and no
 * shown code changes it, so check returns true without doing any of this. All methods read the
 * static context, so getInstance must be called with a valid Context first. OSupdateUI either runs
 * the registered callback and throws, or shows a toast and ends the process.
 */
package com.kl.saic.util;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.kl.saic.R;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Properties;

import kl.cds.android.sdk.exception.CdsSdkException;

public class AndroidOSUpdateHelper {
    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    private static AndroidOSUpdateHelper mInstance = null;
    private static AndroidOSUpdateCallBack mUpdateCallBack = null;
    /**
     * Static and shared: each getInstance call overwrites it, so the most recent caller's Context
     * is the one used.
     */
    public static Context context;//要记得初始化

    //为true时跳过系统升级检测
    private static boolean isIgnore = true;

    public static synchronized AndroidOSUpdateHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AndroidOSUpdateHelper();
        }
        mInstance.context = context;
        return mInstance;
    }

    public static void setmUpdateCallBack(AndroidOSUpdateCallBack updateCallBack) {
        mUpdateCallBack = updateCallBack;
    }

    public interface AndroidOSUpdateCallBack {
        void onUpdateSuccess();//更新成功后的ui事件
    }

    /**
     * 用于检测是否需要更新的方法
     *
     * @return 清理缓存失败时返回false
     */
    public boolean check() throws CdsSdkException {
        if (isIgnore) {
            return true;
        }
        LogLite.d("Start check if we need to deal with os update!");
        //获取是否需要清理数据标志位
        if (isNeedClearCache()) {
            //删除db和数据
            if (deleteCache()) {
                //运行自定义或默认的UI操作
                OSupdateUI();
                return true;
            } else {
                LogLite.d("Need to update os cache but failed!");
                return false;
            }
        }
        return true;

    }

    /**
     * 初始化失败后，更新ui操作
     *
     * @throws CdsSdkException
     */
    private void OSupdateUI() throws CdsSdkException {
        //两种更新ui操作，外部通知更新成功的回调接口，内部会显示更新成功UI，外部不需要做操作
        if (mUpdateCallBack != null) {
            LogLite.d("AndroidOSUpdatehelper use updateCallBack UI!");
            mUpdateCallBack.onUpdateSuccess();
            // Once the callback has shown its UI, this exception makes the caller's initialization
            // fail, so callers of check must handle CdsSdkException.
            throw new CdsSdkException("Android 系统升级，必须重启生效，初始化失败！");
        } else {
            //内部更新UI操作：
            ToastUtils.showLong(context, "系统强制升级，3秒后自动退出应用，重启后请重新发证！");
            try {
                // Gives the toast three seconds to be seen. An interrupt is only printed, and the
                // process is killed anyway.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 用于判断是否需要clearCache
     *
     * @return 是否删除缓存标志位
     */
    public boolean isNeedClearCache() {
        try {
            // Any one of three signals triggers the config check: this resource flag, SDK_INT
            // above P (28), or a codename containing "Q".
            boolean isQ = context.getResources().getBoolean(R.bool.isQ);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || isQ || Build.VERSION.CODENAME.contains("Q")) {
                //根据SKFConfig.ini中的DevInfoType决定是否清理缓存
                LogLite.w("version=" + Build.VERSION.SDK_INT + ",isQ=" + isQ + ",build verisonName=" + Build.VERSION.CODENAME + ",check if we need to update!");
                // If SKFConfig.ini is missing under dataDir/assets, the method returns false and
                // nothing is cleared.
                String configDir = context.getApplicationInfo().dataDir + "/assets/SKFConfig.ini";
                File sdkini = new File(configDir);
                if (sdkini.exists()) {
                    Properties properties = new Properties();
                    FileInputStream fis = new FileInputStream(sdkini);
                    try {
                        properties.load(fis);
                    } finally {
                        fis.close();
                    }
                    String algorithm = properties.getProperty("DevInfoType");
                    // A missing key gives null, which counts as empty, so nothing is cleared.
                    // "PARAM " trims to "PARAM", so nothing is cleared either. Any other non-blank
                    // value requests a wipe.
                    if (!TextUtils.isEmpty(algorithm) && !algorithm.trim().equals("PARAM")) {
                        LogLite.w("os is " + Build.VERSION.SDK_INT + " and algorithm=" + algorithm + ",we need clear cache!!!!");
                        return true;//需要删除标志位
                    } else {
                        LogLite.w("os is " + Build.VERSION.SDK_INT + " and algorithm=" + algorithm + ",no need clear cache!!!!");
                    }
                }
                return false;
            } else {
                LogLite.w("version=" + Build.VERSION.SDK_INT + ",isQ=" + isQ + ",build verisonName=" + Build.VERSION.CODENAME + "<28,no need to update!");
                return false;
            }
        } catch (Exception e) {
            // Any failure, such as a missing resource or an IO error, yields false, so errors
            // never trigger a wipe.
            LogLite.e("try to decide if need clear cache by os version and algorithm failed!");
            return false;
        }
    }

    /**
     * 用于删除缓存，删除assets目录下的所有文件
     *
     * @return 是否删除缓存成功标志位
     */
    public boolean deleteCache() {
        try {
            // If the assets directory does not exist, deleteDir calls delete() on a missing path,
            // which returns false, so this reports failure.
            File df = new File(context.getApplicationInfo().dataDir + "/assets/");
            // With null excludes the whole tree, including the assets directory itself, is
            // removed. A false result from deleteDir or an exception yields false.
            if (!deleteDir(df, null)) {
                LogLite.w("release db and sdk.ini forced by os update helper failed!!!!");
                return false;
            }
            LogLite.w("release db and sdk.ini forced by os update helper success!!!!");
            return true;
        } catch (Exception e) {
            LogLite.w("release db and sdk.ini forced by os update helper failed!!!!");
            return false;
        }
    }

    /**
     * 删除一个文件夹里面的所有东西
     *
     * @param dir      文件夹目录
     * @param excludes 要排除删除的文件
     * @return 是否删除成功
     */
    private boolean deleteDir(File dir, String[] excludes) {
        boolean flag = true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // An excluded child keeps its parent directory, since the directory would not be
                // empty. Its siblings are still processed.
                if (excludes != null && Arrays.asList(excludes).contains(children[i])) {
                    flag = false;
                    continue;
                }
                // Recurses depth-first; the first failed child stops the walk and returns false,
                // leaving later siblings in place.
                boolean success = deleteDir(new File(dir, children[i]), excludes);
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted here. A directory is deleted only when
        // nothing inside it was excluded.
        return flag ? dir.delete() : true;
    }


}
