/*
 * Runs a short-lived service that stops itself five seconds after creation. When started with the
 * wakeup action and source 1, it counts a wakeup event if the app's recorded start time was
 * between 0 and 20 seconds earlier.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.app.Service;

import unnamed.AppInfo;
import unnamed.AppContextHolder;
import unnamed.ExposureTracker;
import unnamed.MainThreadHandler;

public class MainLauncherService extends Service {
	public MainLauncherService() {
		super();
	}

	public void onCreate() {
		// The stop is scheduled on creation, not per command, so later starts within those five
		// seconds share the same stop.
		MainThreadHandler.getInstance().postDelayed(new Runnable() {
			public void run() {
				stopSelf();
			}
		}, 5000L);
		super.onCreate();
	}

	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
	    // Any Throwable from the check is swallowed, so the method always reaches the super call.
	    try {
            if (intent != null
                    && "intent_action_wakeup_main".equals(intent.getAction())
                    && intent.getIntExtra("intent_key_start_service_source", 0) == 1) {
                AppInfo info = AppContextHolder.getInstance().getAppInfo();
                if (info == null) {
                    return super.onStartCommand(intent, flags, startId);
                }
                long startTime = info.getStartTime();
                long delta = System.currentTimeMillis() - startTime;
                if (delta > 0 && delta < 20000) {
                    ExposureTracker.getInstance().ctrlClicked(null, "wakeup_main_process", null);
                }
            }
        } catch (Throwable t) {
        }
		return super.onStartCommand(intent, flags, startId);
	}

	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

}
