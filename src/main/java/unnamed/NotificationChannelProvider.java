/*
 * On API 26 and later, creates the high-importance "work_message" channel on first request and
 * returns the existing one on every later call. The user-visible name comes from a string
 * resource.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The app's notification channels, created on first use.
 */
public class NotificationChannelProvider {

    public static final String WORK_CHANNEL_ID = "work_message";

    private final Context context;

    public NotificationChannelProvider(Context context) {
        // Keeping the application context means an activity passed in is not retained.
        this.context = context.getApplicationContext();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel getWorkChannel() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(WORK_CHANNEL_ID);
        // The system keeps created channels, with their user-changed settings, across calls and
        // app starts; only a missing channel is created.
        if (channel == null) {
            channel = new NotificationChannel(WORK_CHANNEL_ID, context.getString(R.string.notification_channel_work),
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        return channel;
    }
}
