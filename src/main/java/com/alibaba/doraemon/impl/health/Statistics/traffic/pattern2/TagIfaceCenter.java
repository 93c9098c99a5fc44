/*
 * On each sample it refreshes StatsParser's view of the kernel table, asks it for the untagged
 * increase over the app's own non-loopback interfaces, and reports the four parts through
 * TrafficStatistics.reportUTLog. The interface set is rebuilt every time from the app's rows in
 * the table.
 */
package com.alibaba.doraemon.impl.health.Statistics.traffic.pattern2;

import android.content.Context;
import android.os.Process;

import com.alibaba.doraemon.impl.health.Statistics.traffic.DoraemonNetworkStats;
import com.alibaba.doraemon.impl.health.Statistics.traffic.MyNetworkStats;
import com.alibaba.doraemon.impl.health.Statistics.traffic.StatsParser;
import com.alibaba.doraemon.impl.health.Statistics.traffic.TrafficStatistics;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Reports the app's untagged traffic increase since the previous sample, per foreground/background
 * and Wi-Fi/other, over every interface but loopback.
 */
public class TagIfaceCenter {
    private static TagIfaceCenter sInstance;
    private static final int APP_TAG = 0;

    private final Context mContext;
    private final TrafficStatistics mTrafficStatistics;

    private TagIfaceCenter(Context context, TrafficStatistics trafficStatistics) {
        mContext = context;
        mTrafficStatistics = trafficStatistics;
    }

    /**
     * Keeps the first context and TrafficStatistics; arguments passed on later calls are ignored.
     */
    public static synchronized TagIfaceCenter getsInstance(Context context, TrafficStatistics trafficStatistics) {
        if (sInstance == null) {
            sInstance = new TagIfaceCenter(context, trafficStatistics);
        }
        return sInstance;
    }

    /**
     * Synchronized, so overlapping samples refresh and compare one at a time.
     */
    public synchronized void doTrafficStatistics() {
        StatsParser.innerRefreshNetworkStats();
        StatsParser.TrafficIncInfo inc = StatsParser.innerCheckTrafficIncrement(mContext, "Doraemon", APP_TAG, ifaces());
        if (inc.isInc()) {
            // Parts with no positive increase are dropped by reportUTLog, so only non-empty parts
            // become events.
            mTrafficStatistics.reportUTLog("Doraemon", false, false, inc.mFgWifiInc);
            mTrafficStatistics.reportUTLog("Doraemon", false, true, inc.mFgOtherInc);
            mTrafficStatistics.reportUTLog("Doraemon", true, false, inc.mBgWifiInc);
            mTrafficStatistics.reportUTLog("Doraemon", true, true, inc.mBgOtherInc);
        }
    }

    private Set<String> ifaces() {
        Set<String> result = new HashSet<String>();
        MyNetworkStats stats = null;
        try {
            // A failed read leaves the interface set empty instead of throwing.
            stats = new DoraemonNetworkStats().readNetworkStatsDetail(Process.myUid());
        } catch (IOException ignore) {
        }
        if (stats != null) {
            // One Entry is reused for every row through getValues.
            MyNetworkStats.Entry entry = new MyNetworkStats.Entry();
            for (int i = 0; i < stats.size(); i++) {
                stats.getValues(i, entry);
                // Rows with a null interface or loopback are left out, and duplicates collapse in
                // the set.
                if (entry.iface != null && !"lo".equals(entry.iface)) {
                    result.add(entry.iface);
                }
            }
        }
        return result;
    }
}
