/*
 * Static helpers of the read-and-sign flow, each passing its call unchanged to AppUtils: making a
 * named thread, finding the Activity behind a context, and checking that an activity is still
 * alive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * App helpers of the read-and-sign flow (through AppUtils).
 */
public final class DocSignAppUtils {
    private DocSignAppUtils() {
    }

    public static com.alibaba.doraemon.threadpool.Thread newThread(String group) {
        return AppUtils.newThread(group);
    }

    public static Activity getActivity(Context context) {
        return AppUtils.getActivity(context);
    }

    public static boolean isValid(Activity activity) {
        return AppUtils.isActivityAlive(activity);
    }
}
