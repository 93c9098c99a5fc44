/*
 * Static helpers that mostly fall back to the application context from AppContextHolder when given
 * null, then query system services for screen height, process importance and network state. Also
 * unwraps contexts to find an activity and gets threads of named groups from ThreadPoolHelper.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.Thread;

import java.util.List;

/**
 * App-wide helpers: time, activity state, network state, toasts, sizes. A null context means the
 * app's.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Each method that routes its context through here accepts null; dp2px passes its context on
     * unchanged.
     */
    private static Context orApp(Context context) {
        return context != null ? context : AppContextHolder.getInstance().getContext();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return orApp(context).getResources().getDisplayMetrics().heightPixels;
    }

    /** The activity the context is or wraps, else null. */
    public static Activity getActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; a null or non-wrapper context
        // ends the loop with null. Example: a theme wrapper around an Activity yields that
        // Activity after one step.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Whether the app's process is in the foreground. */
    public static boolean isForeground(Context context) {
        Context c = orApp(context);
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process whose name equals the package name is checked, and the first match
            // decides.
            if (info.processName.equals(c.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) orApp(context).getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager and no active network both give null, which both connection checks treat as
        // not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void showToast(int resId) {
        // The string is resolved with the app context, so no caller context is needed.
        ToastUtils.show(null, orApp(null).getString(resId));
    }

    /** A background task of the named serial group. */
    public static Thread newThread(String group) {
        return newThread(group, 1);
    }

    public static Thread newThread(String group, int concurrents) {
        // Every thread here gets normal priority; the group name and count go to ThreadPoolHelper
        // as given.
        return ThreadPoolHelper.getThread(group, concurrents, Priority.NORMAL);
    }
}
