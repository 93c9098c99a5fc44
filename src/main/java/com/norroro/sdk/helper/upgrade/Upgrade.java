/*
 * Checks for a new version, downloads the APK and starts the system installer. The Builder
 * supplies the version source, the save path, the notification and a main-thread executor. upgrade
 * sets isUpgrading, then downloads on the calling thread through UpgradeHelper. Each progress
 * value is posted to a main-looper Handler that updates the notification. At 100 the Handler
 * cancels the notification, clears the flag and opens the APK. The Enqueue variants still run on
 * the caller's thread but deliver their callbacks through callbackExecutor.
 */
package com.norroro.sdk.helper.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.norroro.sdk.helper.MainThreadExecutor;
import com.norroro.sdk.util.AppUtils;
import com.norroro.sdk.util.ArgsUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

public class Upgrade {
    /**
     * Only the other two states are sent as Handler message codes.
     */
    public static final int DOWNLOAD_NOT_START = -1; //下载未开始
    private static final int DOWNLOAD_NOW = 0;//下载中
    private static final int DOWNLOAD_FINISHED = 1;//下载完成

    private UpgradeNotification notification;

    private String apkPath;
    private Context mContext;

    private IUpgrade iUpgrade;

    private Executor callbackExecutor;

    /**
     * Set when upgrade starts; cleared by the finished message or by a failure in upgradeExecute
     * or upgradeEnqueue. While set, version checks report a failure.
     */
    private Boolean isUpgrading = false;


    Upgrade(Builder builder) {
        this.mContext = builder.context;
        this.iUpgrade = builder.iUpgrade;
        this.callbackExecutor = builder.callbackExecutor;
        this.apkPath = builder.apkPath;
        this.notification = builder.notification;
    }

    public Boolean getUpgrading() {
        return isUpgrading;
    }

    public Version checkNewVersion() throws Exception {
        return iUpgrade.checkNewVersion();
    }


    public void checkVersionExecute(final IUpgradeResultCallback upgradeResultCallback) {
        if (null == upgradeResultCallback) return;
        // While a download is in progress, the check is not run and onFailed receives a "正在更新"
        // exception.
        if (isUpgrading == true) {
            upgradeResultCallback.onFailed(new Exception("正在更新"));
        } else {
            try {
                upgradeResultCallback.onSucceeded(checkNewVersion());
            } catch (Exception e) {
                upgradeResultCallback.onFailed(e);
            }
        }
    }

    public void checkVersionEnqueue(final IUpgradeResultCallback upgradeResultCallback) {
        // The check itself still runs synchronously on this thread; only the callback invocation
        // is posted to callbackExecutor.
        checkVersionExecute(getEnqueueCallback(upgradeResultCallback));
    }

    /**
     * Bound to the main looper, so notification updates and the install start run on the main
     * thread whatever thread the download runs on.
     */
    private Handler mMyHandler = new Handler(Looper.getMainLooper()) {

        //覆写这个方法，接收并且处理消息
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_NOW:
                    notification.setUpNotification((Integer) msg.obj);
                    break;

                case DOWNLOAD_FINISHED:
                    //取消通知
                    notification.cancelNotification();
                    // Cleared here because a completed download has no other path that resets the
                    // flag.
                    isUpgrading = false;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Android 7.0 (API 24) and later need a content URI from the FileProvider
                    // whose authority is the package name plus ".fileprovider". Older versions
                    // receive a plain file URI.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // 运行安装的Activity；7.0起文件经FileProvider以content URI交给安装器
                    Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(apkPath))
                            : Uri.fromFile(new File(apkPath));
                    intent.setDataAndType(apk, "application/vnd.android.package-archive");
                    mContext.startActivity(intent);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    public void upgrade(Version version) throws IOException {
        // The check and the set of the flag happen together under a lock, so a second concurrent
        // call returns without downloading.
        synchronized (Upgrade.class) {
            if (isUpgrading == true) return;
            isUpgrading = true;
        }
        // Blocks until the download ends. IOExceptions from it propagate to the caller, and
        // isUpgrading stays true until the caller resets it.
        UpgradeHelper.downloadApk(version.apkUrl, apkPath, new UpgradeNotification.ProgressCallback() {

            @Override
            public void update(int progress) {
                Message msg = mMyHandler.obtainMessage();
                // Progress 100 (MAX) is sent only once, after the read loop ends, and it triggers
                // the install. Every other value only refreshes the notification.
                msg.what = (progress == MAX) ? DOWNLOAD_FINISHED : DOWNLOAD_NOW;
                msg.obj = progress;
                msg.sendToTarget();
            }
        });
    }

    public void upgradeExecute(Version version, final IUpgradeResultCallback upgradeResultCallback) {
        try {
            upgrade(version);
        } catch (Exception e) {
            if (null != upgradeResultCallback) upgradeResultCallback.onFailed(e);
            // Resetting the flag lets a later upgrade or version check proceed after a failed
            // download.
            this.isUpgrading = false;
        }
    }

    public void upgradeEnqueue(Version version, final IUpgradeResultCallback upgradeResultCallback) {
        try {
            upgrade(version);
        } catch (Exception e) {
            if (null != upgradeResultCallback) {
                getEnqueueCallback(upgradeResultCallback).onFailed(e);
            }
            this.isUpgrading = false;
        }
    }

    public static class Builder {

        private Context context;

        private IUpgrade iUpgrade;

        private String apkPath;

        private MainThreadExecutor callbackExecutor;

        private UpgradeNotification notification;


        public Builder(IUpgrade iUpgrade, Context context) {
            this.iUpgrade = iUpgrade;
            this.context = context;
        }

        public Builder setAPKPath(String apkPath) {
            this.apkPath = apkPath;
            return this;
        }

        public Builder setNotification(UpgradeNotification notification) {
            this.notification = notification;
            return this;
        }

        /**
         * When no path is set and external storage is mounted, the APK goes to <external
         * storage>/download/<app name>.apk. If storage is not mounted, the unset path is passed to
         * ArgsUtils.notNull.
         */
        public Upgrade build() {
            ArgsUtils.notNull(iUpgrade, "UpgradeHelper");
            ArgsUtils.notNull(context, "Context");
            if (TextUtils.isEmpty(apkPath)) {
                if ("mounted".equals(android.os.Environment.getExternalStorageState())) {
                    apkPath = Environment.getExternalStorageDirectory() + "/download/" + AppUtils.getAppName() + ".apk";
                } else {
                    ArgsUtils.notNull(apkPath, "apkPath");
                }
            }

            // A default notification is created from the context when none was supplied.
            if (notification == null) {
                notification = new UpgradeNotification(context);
            }
            this.callbackExecutor = new MainThreadExecutor();
            return new Upgrade(this);
        }
    }

    /**
     * Wraps a callback so both outcomes are run on callbackExecutor instead of the thread that
     * produced them.
     */
    private IUpgradeResultCallback getEnqueueCallback(final IUpgradeResultCallback upgradeResultCallback) {
        return new IUpgradeResultCallback() {
            @Override
            public void onSucceeded(final Version version) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        upgradeResultCallback.onSucceeded(version);
                    }
                });
            }

            @Override
            public void onFailed(final Exception error) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        upgradeResultCallback.onFailed(error);
                    }
                });
            }
        };
    }

}
