/*
 * Defines the system notification used for meeting calls, made up of a Builder that produces this
 * template and a template that fixes its small icon, title text and channel. Each Builder setter
 * calls the parent setter and casts the result back to Builder. This way a chain such as
 * setContentTitle(...).setOngoing(true) keeps the subclass type through each call. The icon, title
 * and channel come from the overrides here, while notificationId and context are inherited from
 * BaseSystemNotification.
 */
package com.alibaba.taurus.avmeeting.impl.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.dinggov.notification.system.BaseSystemNotification;

import unnamed.R;

public class MeetingNotificationTemplate extends BaseSystemNotification {

    public static class Builder extends BaseBuilder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected MeetingNotificationTemplate createTemplate(Context context) {
            return new MeetingNotificationTemplate(context);
        }

        @Override
        public Builder setAutoCancel(boolean auto) {
            // The cast only narrows the return type, and the call still does whatever the parent
            // setter does.
            return (Builder) super.setAutoCancel(auto);
        }

        @Override
        public Builder setContentIntent(PendingIntent intent) {
            return (Builder) super.setContentIntent(intent);
        }

        @Override
        public Builder setContentText(CharSequence text) {
            return (Builder) super.setContentText(text);
        }

        @Override
        public Builder setContentTitle(String title) {
            return (Builder) super.setContentTitle(title);
        }

        @Override
        public Builder setContentTitle(CharSequence title) {
            return (Builder) super.setContentTitle(title);
        }

        @Override
        public Builder setDefaults(int defaults) {
            return (Builder) super.setDefaults(defaults);
        }

        @Override
        public Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            return (Builder) super.setFullScreenIntent(intent, highPriority);
        }

        @Override
        public Builder setLargeIcon(Bitmap icon) {
            return (Builder) super.setLargeIcon(icon);
        }

        @Override
        public Builder setLights(int argb, int onMs, int offMs) {
            return (Builder) super.setLights(argb, onMs, offMs);
        }

        @Override
        public Builder setOngoing(boolean ongoing) {
            return (Builder) super.setOngoing(ongoing);
        }

        @Override
        public Builder setPriority(int pri) {
            return (Builder) super.setPriority(pri);
        }

        @Override
        public Builder setProgress(int color) {
            return (Builder)super.setProgress(color);
        }

        @Override
        public Builder setSmallIcon(int icon) {
            return (Builder) super.setSmallIcon(icon);
        }

        @Override
        public Builder setSound(Uri sound) {
            return (Builder) super.setSound(sound);
        }

        @Override
        public Builder setSubText(CharSequence text) {
            return (Builder) super.setSubText(text);
        }
    }

    protected MeetingNotificationTemplate(Context context) {
        super(context);
    }

    /**
     * Exposes the inherited notificationId so callers can refer to the notification this template
     * produced.
     */
    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public int getSmallIcon() {
        return R.drawable.notification_icon_small;
    }

    @Override
    public String getTitle() {
        // The title is read from a string resource through the template's context each time it is
        // requested.
        return context.getString(R.string.avmeeting_telephone);
    }
    
    @Override
    public String getChannelId() {
        // A fixed channel id, so every notification built from this template uses one notification
        // channel.
        return "avmeeting_av_call";
    }

}
