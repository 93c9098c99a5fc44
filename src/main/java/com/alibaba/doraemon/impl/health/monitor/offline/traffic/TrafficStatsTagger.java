/*
 * Marks a span of network work on one thread with a TrafficStats thread tag taken from a shared
 * TrafficTagPool, and measures the bytes counted under that tag. startTagging sets the tag and
 * saves a snapshot of the foreground and background byte counts in a ThreadLocal. stopTagging
 * clears and releases the tag and passes the byte differences to TrafficRegressionMonitor. Calls
 * must be paired on the same thread, because both the tag and the snapshot belong to the thread.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import android.net.TrafficStats;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.health.HealthEnvironment;
import com.alibaba.doraemon.impl.health.Statistics.traffic.StatsParser;
import com.alibaba.doraemon.impl.health.Statistics.traffic.TrafficInfo;

public class TrafficStatsTagger {
    /**
     * Shared by all threads; the pool keeps its tags in concurrent queues.
     */
    private static TrafficTagPool tagPool = new TrafficTagPool();
    
    static class TrafficSnapshot {
        public long foregroundStart;
        public long backgroundStart;
    }
    
    /**
     * One snapshot per thread, set by startTagging and removed by stopTagging.
     */
    private static ThreadLocal<TrafficSnapshot> snapshotHolder = new ThreadLocal<TrafficSnapshot>();
    
    

	public static void startTagging() {
		int tag = TrafficStats.getThreadStatsTag();
		// Tags handed out by the tag pool lie in the 0xA000 block above 41215
		if((tag & 0xf000) == 0xa000 && tag > 41215) {
			// The thread already holds a pool tag, so that tag is kept. If a snapshot is left over
			// from an earlier start, the bytes counted since then are logged with the stack as a
			// missing stop.
			TrafficInfo sample = StatsParser.getCurrentTrafficByTag(tag);
			TrafficSnapshot currentSnapshot = snapshotHolder.get();
			if(currentSnapshot != null) {
				long reqTrafficFg = sample.getForegroundBytes() - currentSnapshot.foregroundStart;
				long reqTrafficBg = sample.getBackgroundBytes() - currentSnapshot.backgroundStart;
				StackTraceElement[] subStack = Thread.currentThread().getStackTrace();
				DoraemonLog.w("TrafficWatcher", "Traffic end not called!! reqTrafficFg="+reqTrafficFg+" reqTrafficBg="+ reqTrafficBg);
				for(StackTraceElement record : subStack) {
					DoraemonLog.w("TrafficWatcher", record.toString());
				}
			}
		} else {
			// Any other tag, including no tag, is replaced by one from the pool.
			tag = tagPool.acquireTag();
		}
		
		TrafficStats.setThreadStatsTag(tag);
		
		// The snapshot is taken after the tag is set, so starting again on a tag the thread
		// already holds also resets the baseline.
		TrafficInfo sample = StatsParser.getCurrentTrafficByTag(tag);
		TrafficSnapshot currentSnapshot = new TrafficSnapshot();
		currentSnapshot.foregroundStart = sample.getForegroundBytes();
		currentSnapshot.backgroundStart = sample.getBackgroundBytes();
		snapshotHolder.set(currentSnapshot);
	}

	public static void stopTagging() {
		int tag = TrafficStats.getThreadStatsTag();
		// A thread without a pool tag returns here, and its tag and snapshot are left as they are.
		if((tag & 0xf000) == 0xa000 && tag > 41215) {
			TrafficStats.clearThreadStatsTag();
			tagPool.releaseTag(tag);
		} else {
			return;
		}
		
		TrafficSnapshot currentSnapshot = (TrafficSnapshot) snapshotHolder.get();
		if(currentSnapshot != null) {
			if (HealthEnvironment.application != null) {
				TrafficInfo sample = StatsParser.getCurrentTrafficByTag(tag);
				// Example: a backgroundStart of 1000 and a current count of 4000 give 3000. The
				// monitor is called even when a difference is zero or negative.
				long bg = sample.getBackgroundBytes() - currentSnapshot.backgroundStart;
				TrafficRegressionMonitor.getInstance(HealthEnvironment.application).onTrafficRecorded(bg, false);
				long fg = sample.getForegroundBytes() - currentSnapshot.foregroundStart;
				TrafficRegressionMonitor.getInstance(HealthEnvironment.application).onTrafficRecorded(fg, true);
			}
			// The snapshot is removed whether or not the application was set.
			snapshotHolder.remove();
		}
	}
}
