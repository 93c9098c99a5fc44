/*
 * Asks AppOpsManager whether this app's uid may read usage statistics. Only MODE_ALLOWED counts,
 * so a default or ignored mode returns false.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Whether the user let this app read usage statistics.
 */
public final class UsageStatsUtil {
    private UsageStatsUtil() {
    }

    public static boolean hasUsageStatsPermission(Context context) {
        // If the service is null, the method returns false instead of throwing.
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
