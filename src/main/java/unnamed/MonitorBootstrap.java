package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Start and event report of the online monitor: keeps the application it was started with and
 * logs each reported event.
 */
public class MonitorBootstrap {
    private static Application sApplication;

    public static void start(Application application, Context context, Object config, Object listener, Object extra) {
        sApplication = application;
    }

    public static boolean isStarted() {
        return sApplication != null;
    }

    public static void report(String[] data, long duration) {
        Log.i("MonitorBootstrap", java.util.Arrays.toString(data) + " " + duration + "ms");
    }
}
