/*
 * Starts the online performance monitor once per process and, when the dexposed library has
 * loaded, installs a method-hooking bridge for it. init checks its guards, records whether
 * external storage is usable, calls installHooks, and then starts MonitorBootstrap and passes the
 * event listener to OnLineMonitor. The shared hook forwards each hooked call to
 * MonitorHooks.methodListener before and after the original method runs.
 */
package com.alibaba.doraemon.impl.health.monitor;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XposedBridge;
import com.taobao.onlinemonitor.OnLineMonitor;

import java.io.File;
import java.lang.reflect.Method;

import unnamed.MonitorBootstrap;
import unnamed.MonitorCallback;
import unnamed.MonitorHooks;

public final class OnlineMonitorInit {
	static Context appContext;
	
	public static boolean externalStorageAvailable = false;
	
	public static boolean enabled = true;
	private static boolean initialized = false;
	
	public static Method beforeHookMethod;
	public static Method afterHookMethod;
	public static Object hookHolder;
	
	public static void reportEvent(String[] data,long duration){
		MonitorBootstrap.report(data,duration);
	}
	
	static void installHooks() {
		// Reading dexposedLoaded runs DexposedLoader's one-time static load on first access, and
		// that load reads externalStorageAvailable.
		if (!DexposedLoader.dexposedLoaded) {
			return;
		}
		
		final XC_MethodHook hook = new XC_MethodHook() {
			protected void beforeHookedMethod(MethodHookParam param) {
				if(MonitorHooks.methodListener != null){
					final String methodTag = param.method.getName();
					MonitorHooks.methodListener.beforeMethod(param.thisObject,methodTag,param.args);
				}
			}
			protected void afterHookedMethod(MethodHookParam param){
				if(MonitorHooks.methodListener != null){
					final String methodTag = param.method.getName();
					MonitorHooks.methodListener.afterMethod(param.thisObject,methodTag,param.args);
				}
			}
		};
		
		MonitorHooks.hookInstaller = new MonitorHooks.HookInstaller(){
			
			public void hookMethod(Class owner,String methodName, Object... parameterTypes){
				try {
					// Appends the shared hook after the parameter types, where findAndHookMethod
					// takes its callback: two types give a three-element array with the hook at
					// index 2, and null types give an array holding only the hook.
					int length = parameterTypes == null?0:parameterTypes.length;
					Object[] argsWithCallback = new Object[length+1];
					
					for(int i = 0; i < length; i++){
						argsWithCallback[i] = parameterTypes[i];
					}

					//callback作为最后一个参数
					argsWithCallback[argsWithCallback.length-1] = hook;
					
					XposedBridge.findAndHookMethod(owner, methodName, argsWithCallback);
				} catch (Exception e) {
					 e.printStackTrace();
				}
			}
			
			public void hookAllConstructors(Class owner){
				try {
					XposedBridge.hookAllConstructors(owner, hook);
				} catch (Exception e) {
					 e.printStackTrace();
				}
			}
			
		};
		
	}
	
	public static synchronized void init(Application application,Context context) {
		// A null application returns without setting initialized, so a later call that has one can
		// still run.
		if(initialized)return ;
		if(application == null) return;
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) return;
		
		appContext = context;
	
		MonitorEventListener monitorListener = new MonitorEventListener();
		
		try {
			// Storage counts as available only when getExternalFilesDir returns a directory; any
			// exception leaves the flag false.
			File externalFilesDir = context.getExternalFilesDir("");
			if (externalFilesDir != null) {
				externalFilesDir.getAbsolutePath();
				externalStorageAvailable = true;
			}
		} catch (Throwable t) {
		}
		
		// Must come after the storage check, since installHooks may be the first access to
		// DexposedLoader, whose static load reads externalStorageAvailable.
		installHooks();
		
		MonitorBootstrap.start(application,context, null, null, null);
		// The same listener is passed three times, cast to a different type each time.
		OnLineMonitor.a((MonitorCallback) monitorListener);
		OnLineMonitor.a((com.taobao.onlinemonitor.OnLineMonitor.j) monitorListener);
		OnLineMonitor.a((com.taobao.onlinemonitor.OnLineMonitor.f) monitorListener);
		OnLineMonitor.d();
		initialized = true;
	}
}
