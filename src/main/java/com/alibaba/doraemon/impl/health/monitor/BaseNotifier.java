/*
 * Posts status-bar alerts for subclasses. showNotification passes its arguments straight to
 * postNotification, which builds a plain notification on API level HONEYCOMB and below and a
 * NotificationCompat inbox-style one above it, then posts it under the caller's id. Every title
 * starts with the app label from getAppLabel, and all system services come from the application
 * context saved by the constructor.
 */
package com.alibaba.doraemon.impl.health.monitor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public abstract class BaseNotifier {
    protected Context context;

    public BaseNotifier(Context context) {
        // Keeps the application context rather than the one passed in, so the notifier never holds
        // on to the caller's own context.
        this.context = context.getApplicationContext();
    }

    protected void showNotification(int notifyId, String type, String title,
                                    String[] messages) {
        postNotification(notifyId, type, title, messages);
    }

    private void postNotification(int notifyId, String type, String title,
                                  String messages[]) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.InboxStyle inner = null;
        Notification notification = null;

        // On old releases the messages array is ignored: the ticker text (label, type and title
        // joined by spaces) is both the title and the body, and tapping opens a PendingIntent
        // around an empty Intent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            notification = new Notification();
            notification.icon = android.R.drawable.ic_dialog_alert;
            notification.tickerText = getAppLabel(context) + " "
                    + type + " " + title;
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.setLatestEventInfo(context, notification.tickerText,
                    notification.tickerText,
                    PendingIntent.getActivity(context, 0, new Intent(), 0));
        } else {
            inner = new NotificationCompat.InboxStyle();
            inner.setBigContentTitle(getAppLabel(context) + " "
                    + type + " details");
            // Each message becomes one line of the expanded view; only this branch reads the
            // array, so a null messages array fails here and nowhere else.
            for (String msg : messages) {
                inner.addLine(msg);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context);
            builder.setContentTitle(
                    getAppLabel(context) + " " + type).setContentText(title)
                    .setSmallIcon(android.R.drawable.ic_dialog_alert)
                    .setContentIntent(null).setAutoCancel(true).setStyle(inner);
            notification = builder.build();
        }

        // Posting again with the same notifyId replaces the earlier notification instead of adding
        // a second one.
        nm.notify(notifyId, notification);
    }

    private String getAppLabel(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        // A labelRes of 0 means there is no label resource to look up, so the package name is used
        // instead.
        if (ai.labelRes == 0)
            return context.getPackageName();
        else
            return context.getResources().getString(ai.labelRes);
    }
}
