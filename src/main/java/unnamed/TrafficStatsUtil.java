package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Bytes the phone sent and received over Wi-Fi or the mobile network between two times, from the
 * system's network statistics; 0 where they cannot be read.
 */
public final class TrafficStatsUtil {
    private TrafficStatsUtil() {
    }

    public static long getWifiTraffic(long start, long end) {
        return traffic(ConnectivityManager.TYPE_WIFI, start, end);
    }

    public static long getMobileTraffic(long start, long end) {
        return traffic(ConnectivityManager.TYPE_MOBILE, start, end);
    }

    private static long traffic(int type, long start, long end) {
        try {
            NetworkStatsManager stats = (NetworkStatsManager) AppContextProvider.getContext()
                    .getSystemService(Context.NETWORK_STATS_SERVICE);
            NetworkStats.Bucket bucket = stats.querySummaryForDevice(type, null, start, end);
            return bucket == null ? 0L : bucket.getRxBytes() + bucket.getTxBytes();
        } catch (Exception e) {
            Logger.error("TrafficStatsUtil", "no network statistics: " + e);
            return 0L;
        }
    }
}
