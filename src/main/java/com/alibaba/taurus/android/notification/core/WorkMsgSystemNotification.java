/*
 * Supplies an Android system notification for work messages on top of the shared base notification
 * type. getIconResId reads the app's own launcher icon from the package manager and falls back to
 * 0 when the package lookup fails. getChannelId uses the work channel from the service locator on
 * Android 8.0 and later, and otherwise keeps the base channel. The nested Builder overrides the
 * base setters and build steps so that each one returns this subclass.
 */
package com.alibaba.taurus.android.notification.core;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.alibaba.dinggov.notification.system.BaseSystemNotification;

import unnamed.ServiceLocator;
import unnamed.AppLogger;
import unnamed.NotificationChannelProvider;

public class WorkMsgSystemNotification extends BaseSystemNotification {

    private final static String TAG = "WorkMsgSystemNotification";

    /**
     * Protected, so instances come from Builder.newNotification rather than from outside callers.
     */
    protected WorkMsgSystemNotification(Context context) {
        super(context);
    }

    @Override
    public int getIconResId() {
        // Looks up the package's own ApplicationInfo and returns its icon field, which is the
        // resource id of the launcher icon declared for the app.
        PackageManager packageManager = this.context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logError("_IM_GD_", TAG, "getApplicationInfo:", e);
        }
        // Stays null only when NameNotFoundException was caught; returning 0 then means no icon
        // resource.
        if (applicationInfo == null) {
            return 0;
        }
        return applicationInfo.icon;
    }

    @Override
    public String getChannelId() {
        // Notification channels exist only from API 26 (Build.VERSION_CODES.O), so both a
        // registered provider and that API level are needed before the work channel's id is used;
        // otherwise the base class chooses the channel.
        NotificationChannelProvider notificationChannelProvider = ServiceLocator.getService(NotificationChannelProvider.class);
        if (null != notificationChannelProvider && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel workChannel = notificationChannelProvider.getWorkChannel();
            return workChannel.getId();
        }
        return super.getChannelId();
    }

    public static class Builder extends BaseBuilder {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Factory hook that createNotification forwards to, so the builder produces a
         * WorkMsgSystemNotification and not the base type.
         */
        protected WorkMsgSystemNotification newNotification(Context context) {
            return new WorkMsgSystemNotification(context);
        }

        /**
         * The cast requires the base build() to return the instance created through
         * createNotification; any other type would throw ClassCastException here.
         */
        public WorkMsgSystemNotification buildNotification() {
            return (WorkMsgSystemNotification)super.build();
        }

        /**
         * Each renamed setter calls the BaseBuilder implementation through super and casts the
         * result back to Builder, so calls can be chained on the subclass type.
         */
        public Builder setSmallIconId(int resourceId) {
            return (Builder)super.setSmallIcon(resourceId);
        }

        public Builder setWhenTime(long time) {
            return (Builder)super.setWhen(time);
        }

        public Builder setOngoingFlag(boolean ongoing) {
            return (Builder)super.setOngoing(ongoing);
        }

        public Builder setAutoCancelFlag(boolean autoCancel) {
            return (Builder)super.setAutoCancel(autoCancel);
        }

        public Builder setTitleText(CharSequence title) {
            return (Builder)super.setTitle(title);
        }

        public Builder setContentTextValue(CharSequence text) {
            return (Builder)super.setContentText(text);
        }

        public Builder setPriorityLevel(int priority) {
            return (Builder)super.setPriority(priority);
        }

        public Builder setContentIntentValue(PendingIntent intent) {
            return (Builder)super.setContentIntent(intent);
        }

        public Builder setVibrateValues(long[] pattern) {
            return (Builder)super.setVibratePattern(pattern);
        }

        public Builder setSoundUri(Uri sound, int streamType) {
            return (Builder)super.setSound(sound, streamType);
        }

        /**
         * Each overridden base setter forwards to its renamed counterpart, which then calls super,
         * so both names end in the same base behaviour with no recursion. For example,
         * setSmallIcon(5) calls setSmallIconId(5), which calls BaseBuilder.setSmallIcon(5).
         */
        @Override
        public BaseBuilder setSmallIcon(int icon) {
            return setSmallIconId(icon);
        }

        @Override
        public BaseBuilder setWhen(long when) {
            return setWhenTime(when);
        }

        @Override
        public BaseBuilder setContentIntent(PendingIntent intent) {
            return setContentIntentValue(intent);
        }

        @Override
        public BaseBuilder setSound(Uri sound, int streamType) {
            return setSoundUri(sound, streamType);
        }

        @Override
        public BaseBuilder setTitle(CharSequence title) {
            return setTitleText(title);
        }

        @Override
        public BaseBuilder setVibratePattern(long[] pattern) {
            return setVibrateValues(pattern);
        }

        /**
         * Goes through buildNotification to super.build(), so the cast check applies whichever
         * name the caller uses.
         */
        @Override
        public BaseSystemNotification build() {
            return buildNotification();
        }

        @Override
        public BaseSystemNotification createNotification(Context context) {
            return newNotification(context);
        }

        @Override
        public BaseBuilder setContentText(CharSequence text) {
            return setContentTextValue(text);
        }

        @Override
        public BaseBuilder setOngoing(boolean on) {
            return setOngoingFlag(on);
        }

        @Override
        public BaseBuilder setPriority(int pri) {
            return setPriorityLevel(pri);
        }

        @Override
        public BaseBuilder setAutoCancel(boolean autoCancel) {
            return setAutoCancelFlag(autoCancel);
        }
    }
}
