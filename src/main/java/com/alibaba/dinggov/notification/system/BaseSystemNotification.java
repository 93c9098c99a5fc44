package com.alibaba.dinggov.notification.system;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A system notification: the values its builder set, turned into an Android notification on its
 * channel and posted by {@link #show()}. Subclasses fix the icon, title or channel.
 */
public class BaseSystemNotification {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);
    public static final String DEFAULT_CHANNEL_ID = "default";

    protected final Context context;
    protected int notificationId;
    private BaseBuilder values;

    protected BaseSystemNotification(Context context) {
        this.context = context;
        this.notificationId = NEXT_ID.incrementAndGet();
    }

    /** The icon of the builder; subclasses give their own. */
    public int getIconResId() {
        return values == null ? 0 : values.smallIcon;
    }

    public int getSmallIcon() {
        return values != null && values.smallIcon != 0 ? values.smallIcon : getIconResId();
    }

    public String getTitle() {
        return values == null || values.title == null ? null : values.title.toString();
    }

    public String getChannelId() {
        return DEFAULT_CHANNEL_ID;
    }

    public Notification getNotification() {
        String channelId = getChannelId();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        BaseBuilder v = values;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(getTitle())
                .setContentText(v.contentText)
                .setSubText(v.subText)
                .setOngoing(v.ongoing)
                .setAutoCancel(v.autoCancel)
                .setPriority(v.priority)
                .setContentIntent(v.contentIntent)
                .setLargeIcon(v.largeIcon);
        if (v.when != 0) {
            builder.setWhen(v.when);
        }
        if (v.vibrate != null) {
            builder.setVibrate(v.vibrate);
        }
        if (v.sound != null) {
            builder.setSound(v.sound, v.streamType);
        }
        if (v.defaults != 0) {
            builder.setDefaults(v.defaults);
        }
        if (v.fullScreenIntent != null) {
            builder.setFullScreenIntent(v.fullScreenIntent, v.highPriority);
        }
        if (v.lightArgb != 0) {
            builder.setLights(v.lightArgb, v.lightOnMs, v.lightOffMs);
        }
        if (v.progressColor != 0) {
            builder.setColor(v.progressColor);
        }
        return builder.build();
    }

    /** Posts the notification under its id. */
    public void show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, getNotification());
    }

    public void cancel() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    /**
     * Collects the values; {@link #build()} makes the notification through createNotification,
     * which by default hands on to createTemplate.
     */
    public static class BaseBuilder {
        protected final Context context;
        int smallIcon;
        long when;
        boolean ongoing;
        boolean autoCancel;
        CharSequence title;
        CharSequence contentText;
        CharSequence subText;
        int priority;
        PendingIntent contentIntent;
        PendingIntent fullScreenIntent;
        boolean highPriority;
        long[] vibrate;
        Uri sound;
        int streamType = Notification.STREAM_DEFAULT;
        int defaults;
        Bitmap largeIcon;
        int lightArgb;
        int lightOnMs;
        int lightOffMs;
        int progressColor;

        public BaseBuilder(Context context) {
            this.context = context;
        }

        public BaseBuilder setSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public BaseBuilder setWhen(long when) {
            this.when = when;
            return this;
        }

        public BaseBuilder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public BaseBuilder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public BaseBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public BaseBuilder setContentTitle(String title) {
            return setTitle(title);
        }

        public BaseBuilder setContentTitle(CharSequence title) {
            return setTitle(title);
        }

        public BaseBuilder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        public BaseBuilder setSubText(CharSequence text) {
            subText = text;
            return this;
        }

        public BaseBuilder setPriority(int pri) {
            priority = pri;
            return this;
        }

        public BaseBuilder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public BaseBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            fullScreenIntent = intent;
            this.highPriority = highPriority;
            return this;
        }

        public BaseBuilder setVibratePattern(long[] pattern) {
            vibrate = pattern;
            return this;
        }

        public BaseBuilder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        public BaseBuilder setSound(Uri sound, int streamType) {
            this.sound = sound;
            this.streamType = streamType;
            return this;
        }

        public BaseBuilder setDefaults(int defaults) {
            this.defaults = defaults;
            return this;
        }

        public BaseBuilder setLargeIcon(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        public BaseBuilder setLights(int argb, int onMs, int offMs) {
            lightArgb = argb;
            lightOnMs = onMs;
            lightOffMs = offMs;
            return this;
        }

        public BaseBuilder setProgress(int color) {
            progressColor = color;
            return this;
        }

        protected BaseSystemNotification createTemplate(Context context) {
            return new BaseSystemNotification(context);
        }

        public BaseSystemNotification createNotification(Context context) {
            return createTemplate(context);
        }

        public BaseSystemNotification build() {
            BaseSystemNotification notification = createNotification(context);
            notification.values = this;
            return notification;
        }
    }
}
