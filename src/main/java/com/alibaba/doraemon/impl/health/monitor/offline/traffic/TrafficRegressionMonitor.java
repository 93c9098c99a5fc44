/*
 * Sorts reported network traffic into two counters, one for the "Doraemon" service and one for
 * every other named service, per activity and for the whole app, and compares the daily ratio of
 * the two. onEnable registers lifecycle listeners, shows a floating panel, hooks
 * TrafficStatistics.reportUTLog so that each reported size reaches recordTraffic, and starts a
 * one-second loop that refreshes the panel. The daily counters are static and are loaded from
 * HealthSharePref on a pool thread by the first getInstance call. Each switch between foreground
 * and background then reports both days' ratios as a health warning and writes the counters back.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.health.Statistics.WarnerContainer;
import com.alibaba.doraemon.impl.health.Statistics.traffic.TrafficStatistics;
import com.alibaba.doraemon.impl.health.Statistics.traffic.pattern2.TagIfaceCenter;
import com.alibaba.doraemon.impl.health.monitor.offline.HotPatchMonitor;
import com.alibaba.doraemon.impl.health.utils.HealthSharePref;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XposedBridge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TrafficRegressionMonitor extends HotPatchMonitor {
	private static TrafficRegressionMonitor instance = null;
    /**
     * The day counters are static and shared by the single instance. They stay 0 until the load in
     * getInstance finishes, and only reportAndPersist moves today's values into yesterday's.
     */
    private static long yesterdayTotal = 0L;
	private static long yesterdayRecord = 0L;
	private static long todayTotal = 0L;
	private static long todayRecord = 0L;
	private static String trafficDate = null;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Pause between samples in the loop started by startSampling, in milliseconds.
	 */
	private final int intervalMs = 1000;
	private com.alibaba.doraemon.threadpool.Thread monitorThread = null;
	/**
	 * Key of the app-wide entry, which the constructor creates. recordTraffic adds every sample to
	 * it as well as to the current activity's entry.
	 */
	private String globalKey = "GLOBAL_TRAFFIC";
	/**
	 * Set on each activity resume. recordTraffic, sampleTraffic and the panel's reset all act on
	 * the entry under this name, so traffic seen before the first resume goes to an entry named
	 * "UNKNOWN".
	 */
	private String currentActivity = "UNKNOWN";
	private TrafficRegressionPanel panel = null;
	private XC_MethodHook.Unhook trafficHook = null;

	/**
	 * volatile so that stopSampling, which runs on another thread, ends the sampling loop at its
	 * next check.
	 */
	private volatile boolean running = false;
	private boolean isForeground = false;

	private Map<String, TrafficRegInfo> trafficMap = new HashMap<String, TrafficRegInfo>();


	public void onTrafficRecorded(long traffic, boolean foreground) {
	}

	private ActivityLifecycleCallbacksCompat activityCallbacks = new ActivityLifecycleCallbacksCompatAdapter() {

		@Override
		public void onActivityResumed(Activity activity) {
			// Stores the full class name so that it matches the keys that recordTraffic creates.
			currentActivity = activity.getClass().getName();
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// When an activity stops, its counters are zeroed so the next visit starts from 0, and
			// the panel is shown the zeroed entry.
			TrafficRegInfo info = trafficMap.get(activity.getClass().getName());
			if (info != null) {
				info.reset();
				if(panel != null)
					panel.updateTraffic(info);
			}
		}
	};

	private APPStateListener appStateListener = new APPStateListener() {
		@Override
		public void onEnterForeground() {
			isForeground = true;
			// Each switch between foreground and background reports the ratios and saves the
			// counters; the counters are saved only on these switches.
			reportAndPersist();
			if(panel != null)
				panel.show();
		}

		@Override
		public void onEnterBackground() {
			isForeground = false;
			reportAndPersist();
			if(panel != null)
				panel.hide();
		}
	};

	/**
	 * synchronized so that concurrent first calls create only one instance. The load runs
	 * asynchronously, so callers can see zero counters and a null trafficDate until it completes.
	 */
	public static synchronized TrafficRegressionMonitor getInstance(final Application application) {
		if(instance == null) {
			instance = new TrafficRegressionMonitor(application);
			com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
			thread.addThread2Group("TrafficRegressionMonitor");
			thread.setGroupConcurrents(1);
			thread.start(new Runnable() {
				@Override
				public void run() {
					// Locks the instance, which is the same lock that reportAndPersist holds, so a
					// switch during the load cannot save half-loaded counters.
					synchronized (instance) {
					yesterdayTotal = HealthSharePref.getTrafficTolYesterday(application);
					yesterdayRecord = HealthSharePref.getTrafficRecYesterday(application);
					todayTotal = HealthSharePref.getTrafficTolToday(application);
					todayRecord = HealthSharePref.getTrafficRecToday(application);
					trafficDate = HealthSharePref.getTrafficRegDate(application);
					// A missing or blank stored date becomes today's date, so the first rollover
					// check compares against today.
					if (trafficDate == null || "".equals(trafficDate.trim()))
						trafficDate = dateFormat.format(new Date());
					}
				}
			});
		}
		return instance;
	}

	/**
	 * Instances come only from getInstance. The global entry is put here, before any hook can call
	 * recordTraffic.
	 */
	private TrafficRegressionMonitor(Application application) {
		super(application);
		String key = this.globalKey;
		trafficMap.put(key, new TrafficRegInfo(key));
	}

	
	/**
	 * synchronized on the instance, which is the lock the load in getInstance also takes.
	 */
	private synchronized void reportAndPersist() {
		// Diagnose
		double yesterdayRate;
		
		// A zero total counts as 100%. Example: record 300 and total 1200 give 0.25, which is
		// shown as 25.00%.
		if(yesterdayTotal == 0)
			yesterdayRate = 1.0;
		else
			yesterdayRate = (double) yesterdayRecord / yesterdayTotal;
		
		double todayRate;
		
		if(todayTotal == 0)
			todayRate = 1.0;
		else
			todayRate = (double) todayRecord / todayTotal;
		
		// Sends warning 18 with yesterday's and today's percentages, each to two decimal places.
		WarnerContainer.notifyHealthWarn(18, String.format("昨天：%.2f%%, 今天: %.2f%%", yesterdayRate * 100, todayRate * 100));
		
		// Persist
		if (trafficDate == null)
			return;
		String today = dateFormat.format(new Date());
		// On a date change, today's counters move into yesterday's, even if several days have
		// passed. Nothing is persisted while trafficDate is still null.
		if (!today.equals(trafficDate)) {
			trafficDate = today;
			yesterdayTotal = todayTotal;
			yesterdayRecord = todayRecord;
			todayTotal = 0;
			todayRecord = 0;
			HealthSharePref.putTrafficDate(application, trafficDate);
		}

		// All four counters are written on every call, whether or not the date changed.
		HealthSharePref.putTrafficRecYesterday(application, yesterdayRecord);
		HealthSharePref.putTrafficTolYesterday(application, yesterdayTotal);
		HealthSharePref.putTrafficTolToday(application, todayTotal);
		HealthSharePref.putTrafficRecToday(application, todayRecord);
	}

	@Override
	public void onEnable() {
		// The lifecycle callbacks are registered first so currentActivity starts tracking, then
		// the panel is created, then the hook that feeds recordTraffic is installed, and last the
		// loop that reads the panel's entry starts.
		LifecycleMonitor lifecycle = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
		lifecycle.registerActivityLifecycleCallbacks(activityCallbacks);
		lifecycle.registerAppStateListener(appStateListener);
		
		createPanel();
		hookTrafficReport();
		startSampling();
	}

	@Override
	public void onDisable() {
		LifecycleMonitor lifecycle = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
		lifecycle.unregisterActivityLifecycleCallbacks(activityCallbacks);
		lifecycle.unregisterAppStateListener(appStateListener);
		
		// The hook and the loop stop before the panel reference is dropped. sampleTraffic and the
		// stop callback also check panel for null.
		unhookTrafficReport();
		stopSampling();
		destroyPanel();
	}

	private void createPanel() {
		TrafficRegressionPanel.OnResetListener listener = new TrafficRegressionPanel.OnResetListener() {
			@Override
			public void onReset() {
				// Resets only the current activity's entry. The global entry and the daily
				// counters are left unchanged.
				TrafficRegInfo info = trafficMap.get(currentActivity);
				if(info != null) {
					info.reset();
					panel.updateTraffic(info);
				}
			}
		};
		panel = new TrafficRegressionPanel(application);
		panel.addListener(listener);
		panel.show();
	}

	private void destroyPanel() {
		if(panel == null)
			return;
		panel.hide();
		panel = null;
	}
	

	private void hookTrafficReport() {
		// Runs after TrafficStatistics.reportUTLog. args[0] is the service, args[1] is the
		// background flag, and args[3] is the size.
		trafficHook = XposedBridge.findAndHookMethod(TrafficStatistics.class, "reportUTLog", String.class, boolean.class, boolean.class, long.class, new XC_MethodHook() {
			@Override
			protected void afterHookedMethod(MethodHookParam param) throws Throwable {
				super.afterHookedMethod(param);

				String service = (String) param.args[0];
				boolean isBackground = (Boolean) param.args[1];
				long size = (Long) param.args[3];
				DoraemonLog.d("TrafficRegressionMonitor", "sniffLoggedTraffic module =" + service + " size=" + size);

				// Empty service names and "Other" are dropped. "Doraemon" goes to the total
				// counters and every other name goes to the record counters. The background flag
				// is inverted to give the foreground flag that recordTraffic expects.
				if (!TextUtils.isEmpty(service)) {
					if ("Doraemon".equals(service))
						recordTraffic(size, !isBackground, true);
					else if (!"Other".equals(service))
						recordTraffic(size, !isBackground, false);
				}
			}
		});
	}

	/**
	 * Sizes of zero or less are ignored. With recorded true the size goes to the total counters
	 * and todayTotal; otherwise it goes to the record counters and todayRecord. Example: 2048
	 * foreground bytes with recorded false add 2048 to the activity's and the global
	 * foregroundRecordBytes and to todayRecord.
	 */
	private void recordTraffic(long traffic, boolean foreground, boolean recorded) {
		if (traffic <= 0)
			return;
		
		TrafficRegInfo info = trafficMap.get(currentActivity);
		TrafficRegInfo global = trafficMap.get(globalKey);
		// An activity's entry is created the first time traffic is seen while that activity is
		// current.
		if (info == null) {
			info = new TrafficRegInfo(currentActivity);
			trafficMap.put(currentActivity, info);
		}
		
		if (global == null)
			return;
		
		if (!recorded) {
			info.addRecordTraffic(traffic, foreground);
			global.addRecordTraffic(traffic, foreground);
			todayRecord += traffic;
		} else {
			info.addTotalTraffic(traffic, foreground);
			global.addTotalTraffic(traffic, foreground);
			todayTotal += traffic;
		}
	}

	private void sampleTraffic() {
        // Runs a traffic statistics pass first, then pushes the current activity's entry to the
        // panel. If that activity has no entry yet, the panel is not updated.
        TagIfaceCenter.getsInstance(application, TrafficStatistics.getInstance(application)).doTrafficStatistics();
		TrafficRegInfo info = trafficMap.get(currentActivity);
		if (info == null)
			return;
		
		if (panel != null)
			panel.updateTraffic(info);
	}

	private void unhookTrafficReport() {
		if (trafficHook != null)
			trafficHook.unhook();
	}

	private void startSampling() {
		// Uses a thread group of one with the same name as the loader's group in getInstance.
		monitorThread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
		monitorThread.addThread2Group("TrafficRegressionMonitor");
		monitorThread.setGroupConcurrents(1);
		running = true;
		monitorThread.start(new Runnable() {
            double sampleValue = -1;

			@Override
			public void run() {
				// running is checked before each sample. An interrupt during the sleep is printed
				// and the loop carries on.
				while (running) {
					sampleTraffic();
					try {
						Thread.sleep(intervalMs);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void stopSampling() {
        running = false;
		if (monitorThread != null)
			monitorThread.cancel(true);
	}
}
