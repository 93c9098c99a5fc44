/*
 * Shows download progress as an ongoing system notification and removes it after the download
 * finishes. Upgrade's main-thread Handler calls setUpNotification for each progress value and
 * cancelNotification at 100. setIntent and setSmallIcon optionally set the tap target and the
 * icon. Every update reuses NOTIFY_ID, so each call replaces the previous notification.
 */
package com.norroro.sdk.helper.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norroro.sdk.util.ArgsUtils;

public class UpgradeNotification {
    private NotificationManager mNotificationManager;

    /**
     * 通知的id
     */
    public static final int NOTIFY_ID = 0;

    private Context context;

    private Class<?> cls;

    /**
     * -1 means no icon was set; setUpNotification then uses the system download icon.
     */
    private int icon = -1;

    public UpgradeNotification(Context context) {
        ArgsUtils.notNull(context, "Context");
        this.context = context;
    }

    public UpgradeNotification setIntent(Class<?> cls) {
        this.cls = cls;
        return this;
    }

    public UpgradeNotification setSmallIcon(int icon) {
        this.icon = icon;
        return this;
    }

    /**
     * MAX is both the value that marks a finished download and the maximum of the notification
     * progress bar.
     */
    interface ProgressCallback {
        final int MAX = 100;

        void update(int progress);
    }

    /**
     * 下载时更新通知栏
     */
    void setUpNotification(int progress) {
        //获取系统的通知管理器
        mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        //构建通知
        Notification.Builder builder = new Notification.Builder(context);
        //通知的标题
        builder.setContentTitle("正在下载：");
        //通知的内容
        builder.setContentText(progress + "%");
        //只提醒一次
        builder.setOnlyAlertOnce(true);
        // Ongoing, so the user cannot swipe the notification away during the download.
        builder.setOngoing(true);
        if (icon != -1) {
            builder.setSmallIcon(icon);
        } else {
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
        }
        PendingIntent pendingIntent = getPendingIntent();
        if (null != pendingIntent) builder.setContentIntent(pendingIntent);
        //不同的渠道Id，可创建多个通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId = "kl.cds.download";
            NotificationChannel channel = new NotificationChannel(channelId,
                    "移动证书助手", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("正在下载新版本apk");
            mNotificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        //显示通知时间
        builder.setShowWhen(true);
        //设置进度
        builder.setProgress(ProgressCallback.MAX, progress, false);
        // Built with the older getNotification call. notify with the fixed ID then updates the
        // single existing entry.
        Notification notification = builder.getNotification();
        // 发送该通知
        mNotificationManager.notify(NOTIFY_ID, notification);
    }

    void cancelNotification() {
        // The manager is assigned only in setUpNotification, so cancelling before any progress
        // update does nothing.
        if (mNotificationManager != null) mNotificationManager.cancel(NOTIFY_ID);
    }

    private PendingIntent getPendingIntent() {
        // With no activity class set, the notification has no tap action.
        if (cls == null) return null;
        Intent intent = new Intent(context, cls);
        return PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

}
