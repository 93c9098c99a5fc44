/*
 * Appends one record per installed package with label, version, package-file size and install
 * times. When the usage-stats permission is granted, one aggregated query over the past 24 hours
 * also supplies each package's foreground time.
 */
package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The apps installed on the phone.
 */
public final class AppListUtil {
    private AppListUtil() {
    }

    /**
     * Adds every installed package to the list and returns it. Foreground time over the last day
     * is filled in where usage statistics may be read.
     */
    public static List<AppPackageInfo> getInstalledApps(Context context, List<AppPackageInfo> apps) {
        PackageManager pm = context.getPackageManager();
        Map<String, UsageStats> usage = null;
        if (UsageStatsUtil.hasUsageStatsPermission(context)) {
            UsageStatsManager stats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // The window is 24 × 3600 × 1000 = 86,400,000 ms back from now, and the result map is
            // keyed by package name.
            usage = stats.queryAndAggregateUsageStats(now - 24L * 3600 * 1000, now);
        }
        for (PackageInfo pkg : pm.getInstalledPackages(0)) {
            AppPackageInfo app = new AppPackageInfo();
            ApplicationInfo info = pkg.applicationInfo;
            app.packageName = pkg.packageName;
            // Without application info, the label falls back to the package name.
            app.name = info == null ? pkg.packageName : String.valueOf(info.loadLabel(pm));
            app.versionName = pkg.versionName;
            // From API 28 the long version code is read and cast to int, keeping its low 32 bits.
            app.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? (int) pkg.getLongVersionCode() : pkg.versionCode;
            // Size is the length of the file at sourceDir, or 0 when there is no path.
            app.size = info == null || info.sourceDir == null ? 0L : new File(info.sourceDir).length();
            app.firstInstallTime = pkg.firstInstallTime;
            app.lastUpdateTime = pkg.lastUpdateTime;
            // Packages with no usage entry keep runningTime at its default "-1".
            if (usage != null && usage.containsKey(pkg.packageName)) {
                app.runningTime = String.valueOf(usage.get(pkg.packageName).getTotalTimeInForeground());
            }
            apps.add(app);
        }
        // The list passed in is appended to and returned, so entries it already held stay in
        // front.
        return apps;
    }
}
