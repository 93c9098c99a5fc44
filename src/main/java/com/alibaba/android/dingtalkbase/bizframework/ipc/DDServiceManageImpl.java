/*
 * Runs a bound service that acts as a cross-process registry of named binders. onBind hands out
 * the ServiceManagerNative instance, whose transactions reach getService, checkService, addService
 * and listServices, all sharing the binders map from binder threads. getService blocks and polls
 * the map until a process calls addService or the wait runs out; for a few names it first starts
 * the launcher service. Death links drop entries when a registered binder dies. The service also
 * relays login and logout broadcasts to IpcClientManager and sends a boot broadcast on creation.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder;
import unnamed.IpcClientManager;
import unnamed.IpcLogger;
import unnamed.ExposureTracker;
import unnamed.TextUtil;
import unnamed.PreferenceHelper;
import unnamed.DiagLogger;

public class DDServiceManageImpl extends Service {
	/**
	 * addService and death callbacks write this map on binder threads while getService polls it,
	 * hence the concurrent map.
	 */
	private Map<String, IBinder> binders = new ConcurrentHashMap<String, IBinder>();
	private static final String ACTION_USER_LOGOUT = "com.workapp.user.logout";
	private static final String ACTION_USER_NEWLOGIN = "com.workapp.user.newlogin";
	private BroadcastReceiver userReceiver;
	private IBinder serviceManager= new ServiceManagerNative() {
	    private static final int WAIT_INTERVAL_MS = 200;
	    private static final int WAIT_TIMEOUT_MS = 20 * 1000;
		@Override
		public IBinder getService(String name) throws RemoteException {
		    IpcLogger.log(TextUtil.concat("DDServiceManageImpl#getService:", name));
		    int totalWait = 0;
			// A hit returns at once, while a miss starts polling every 200 ms. totalWait grows
			// only when a sleep completes, so interrupts stretch the wait. Because the test is <=
			// 20000, a miss can sleep 101 times, about 20.2 s.
			IBinder binder = binders.get(name);
			if (binder == null) {
				ensureProcess(name);
			    // The miss is counted once, before polling, even if the binder appears later.
			    ExposureTracker.getInstance().commitRateFail("ipc", "ipc_get_service_success_rate", "service_not_found", "service_not_found");
				do {
				    IpcLogger.log(TextUtil.concat("service not found, waiting..", name), false);
				    try {
	                    Thread.sleep(WAIT_INTERVAL_MS);
	                    totalWait += WAIT_INTERVAL_MS;
	                } catch (InterruptedException e) {
	                    IpcLogger.log(TextUtil.concat("getService interrupt:", name), true);
	                }
				    binder = binders.get(name);
				} while (binder == null && totalWait <= WAIT_TIMEOUT_MS);
			} else {
				ExposureTracker.getInstance().commitRateSuccess(
						"ipc",
						"ipc_get_service_success_rate");
			}
			// The binder is returned whether or not it is alive, so a caller can get null after
			// the timeout, or a dead binder.
			if (binder != null && binder.isBinderAlive()) {
			    if (totalWait > 0) {
			        IpcLogger.log("DDServiceManageImpl#getService: total await time:" + totalWait);
			        MeasureValueSet measureValueSet = MeasureValueSet.create();
			        measureValueSet.setValue("meas_await_time", totalWait);
			        ExposureTracker.getInstance().commit("ipc", "ipc_get_service_await_time", null, measureValueSet);
			    }
			    ExposureTracker.getInstance().commitRateSuccess("ipc", "getService");
			} else {
			    IpcLogger.log("service not found, wait timeout:" + name, true);
			    ExposureTracker.getInstance().commitRateFail("ipc", "getService", "timeout", "timeout");
			}
            return binder;
		}
		@Override
		public IBinder checkService(String name) throws RemoteException {
			// Non-blocking lookup that returns null when nothing is registered under the name.
			return binders.get(name);
		}
		@Override
		public void addService(String name, IBinder binder, boolean allowIsolated)
				throws RemoteException {
		    IpcLogger.log("DDServiceManageImpl#addService: " + name, false);
			// Invalid registrations are dropped silently. A new binder under an existing name
			// replaces the old one.
			if (TextUtils.isEmpty(name) || binder == null) {
				return;
			}
			binders.put(name, binder);
			binder.linkToDeath(new DeathRecipient() {

				@Override
				public void binderDied() {
                    // The two-argument remove deletes the entry only if it still maps to this
                    // binder, so a newer registration under the same name survives the old
                    // binder's death.
                    IpcLogger.log(TextUtil.concat("biz service died:", name), false);
                    ExposureTracker.getInstance().commitCountEvent("ipc", "bizServiceDied" + name, 1.0);
                    ((ConcurrentHashMap<String, IBinder>) binders).remove(name, binder);
				}

			}, 0);

		}

		@Override
		public String[] listServices() throws RemoteException {
			// Copies the current key set, so the array is a snapshot taken while registrations may
			// continue.
			List<String> serviceNames = new ArrayList<String>(binders.keySet());
			String[] strings = new String[serviceNames.size()];
			serviceNames.toArray(strings);
			return strings;
		}
	};
	/**
	 * Returned from onStartCommand so the system recreates the service after killing it; 1 is the
	 * value of Service.START_STICKY.
	 */
	private static final int START_STICKY = 1;
	
	private void startMainLauncher() {
        try {
            startService(new Intent(this, MainLauncherService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    private void ensureProcess(String pname) {
        // Only these three names start the launcher service and write the process category
        // preference; other names just wait.
        if ("faceboxrpc".equals(pname) ||
                "main".equals(pname) ||
                "user".equals(pname)) {
            startMainLauncher();
            PreferenceHelper.putString(AppContextHolder.getInstance().getContext(),
                    "pref_key_process_category", "com.alibaba.android.rimet.CATEGORY_MAIN_PROCESS");
            IpcLogger.log(TextUtil.concat("Process not found, launching ", pname),
                    false);
        }
	}

	private void unregisterUserReceiver() {
		if (userReceiver != null) {
			unregisterReceiver(userReceiver);
			userReceiver = null;
		}
	}

	private void registerUserReceiver() {
		// The null check keeps registration to once. After a failed register the field is reset,
		// so unregister skips it and a later call can retry.
		if (userReceiver == null) {
			userReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					if (IpcClientManager.getInstance() == null) {
						return;
					}
					if (ACTION_USER_NEWLOGIN.equals(intent.getAction()) || 
							ACTION_USER_LOGOUT.equals(intent.getAction())) {
						DiagLogger.log("user_logout", "DDServiceManageImpl", AppContextHolder.getInstance().getAppInfo().getUserId()
								+ " logout:" + intent.getAction());
						IpcClientManager.getInstance().onUserChanged();
					}
				}

			};
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ACTION_USER_NEWLOGIN);
			intentFilter.addAction(ACTION_USER_LOGOUT);
			try {
				registerReceiver(userReceiver, intentFilter);
			} catch (Exception e) {
                IpcLogger.log(TextUtil.concat("register receiver exp ", e.getMessage()), false);
				userReceiver = null;
			}
		}
	}

	private void sendServiceBootBroadcast() {
		Intent intent = new Intent("com.alibaba.android.rimet.ACTION_SERVICE_BOOT");
		sendBroadcast(intent);
	}

	@Override
	public void onCreate() {
        IpcLogger.log("DDServiceManageImpl onCreate");
		registerUserReceiver();
		sendServiceBootBroadcast();
        super.onCreate();
	}

	@Override
	public void onDestroy() {
        try {
            IpcLogger.log("DDServiceManageImpl onDestroy", false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
		unregisterUserReceiver();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return serviceManager;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
