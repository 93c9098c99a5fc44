/*
 * Watches how the app registers and unregisters sensor listeners by hooking the overloads of
 * android.hardware.SensorManager with the dexposed library. The constructor resolves the class and
 * installs all hooks on a pooled background thread. For the SensorEventListener overloads, each
 * hook sends the listener, the sensor and a caller stack frame to notifyListeners. notifyListeners
 * adds a record to the call statistics inherited from SensorMonitor and forwards the call to each
 * registered SystemResListener. The deprecated SensorListener overloads are not recorded; their
 * hooks only log a warning.
 */
package com.alibaba.doraemon.impl.health.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.os.Handler;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.health.monitor.CallStatistics;
import com.alibaba.doraemon.health.monitor.SystemResListener;
import com.taobao.android.dexposed.NoMethodError;
import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XC_MethodHook.Unhook;
import com.taobao.android.dexposed.XposedBridge;
import com.taobao.hotpatch.patch.PatchMain;
import com.taobao.hotpatch.patch.PatchResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Sensor listen monitor that hooks the register and unregister listener
 * methods of android.hardware.SensorManager.
 */
public class SensorMonitorXposed extends SensorMonitor {

	private static final String TAG = "SensorMonitorXposed";
	private Context mContext;
	/**
	 * Set on the background thread before any hook is tried; while it is null, checkEnv refuses
	 * and no hooks are installed.
	 */
	private Class<?> systemSensorManagerClz;
	/**
	 * Handles for the hooks that did install, kept so unsniffAll can remove them; this stays null
	 * until the background thread has run.
	 */
	private Set<Unhook> hookedMethods;

	public SensorMonitorXposed(Context context) {
		mContext = context;

		// Hooks are installed on a thread from the Doraemon "THREAD" artifact, so the constructor
		// returns before they are in place and sensor calls made in that gap are not seen.
		com.alibaba.doraemon.threadpool.Thread t = (com.alibaba.doraemon.threadpool.Thread)Doraemon.getArtifact("THREAD");
		t.start(new Runnable() {
			@Override
			public void run() {
				try {
					// The class must be resolved before the set is created and both sniff methods
					// run; a ClassNotFoundException leaves both fields null and skips all hooking.
					systemSensorManagerClz = Class.forName("android.hardware.SensorManager");
					hookedMethods = new HashSet<Unhook>();
					//	do hook register listener methods!
					sniffRegisterListeners();
					//	do hook unregister listener methods!
					sniffUnregisterListeners();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					Log.e(TAG, "Failed to hook SensorManager listener methods", e);
				}
			}
		});
	}
	
	/**
	 * Hooks six registerListener overloads, each in its own try block, so an overload that throws
	 * NoMethodError on this platform is logged and skipped without stopping the others.
	 */
	private void sniffRegisterListeners() {
		if(!checkEnv()) {
			return;
		}
		
		Unhook unhook = null;
		//	method1
		try {
			// In the varargs array the parameter types come first and the XC_MethodHook callback
			// comes last; afterHookedMethod runs once the real method has returned.
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "registerListener", new Object[] {SensorListener.class, int.class, int.class,
					new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					DoraemonLog.w(TAG, "Use Deprecated Method: registerListener");
				}
			}});
			// The handle is kept only when it is non-null, so the set holds only hooks that really
			// took effect.
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "registerListener(SensorListener listener, int sensors, int rate) not found!");
		}

		//	method2
		try {
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "registerListener", new Object[] {SensorListener.class, int.class,
					new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					DoraemonLog.w(TAG, "Use Deprecated Method: registerListener");
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "registerListener(SensorListener listener, int sensors) not found!");
		}
		
		//	method3
		try {
			// Reads registerListener's Boolean result so that only registrations the framework
			// accepted are reported; a null or false result is ignored.
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "registerListener", new Object[] {SensorEventListener.class, Sensor.class,
					int.class, int.class, new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					Boolean isSucceed = (Boolean) param.getResult();
					if(null != isSucceed && isSucceed) {
						SensorEventListener listener = (SensorEventListener) param.args[0];
						Sensor sensor = (Sensor) param.args[1];
						notifyListeners(listener, sensor, true, getStackTraceElement());
					}
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs) not found!");
		}
		
		//	method4
		try {
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "registerListener", new Object[] {SensorEventListener.class, Sensor.class,
					int.class, int.class, Handler.class,new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					Boolean isSucceed = (Boolean) param.getResult();
					if(null != isSucceed && isSucceed) {
						SensorEventListener listener = (SensorEventListener) param.args[0];
						Sensor sensor = (Sensor) param.args[1];
						notifyListeners(listener, sensor, true, getStackTraceElement());
					}
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs, Handler handler) not found!");
		}
		
		//	method5
		try {
			// Same handling as the other SensorEventListener overloads, for the signature whose
			// rate is followed by a Handler.
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "registerListener", new Object[] {SensorEventListener.class, Sensor.class,
					int.class, Handler.class, new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					Boolean isSucceed = (Boolean) param.getResult();
					if(null != isSucceed && isSucceed) {
						SensorEventListener listener = (SensorEventListener) param.args[0];
						Sensor sensor = (Sensor) param.args[1];
						notifyListeners(listener, sensor, true, getStackTraceElement());
					}
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, Handler handler) not found!");
		}
		
		//	method6
		try {
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "registerListener", new Object[] {SensorEventListener.class, Sensor.class,
					int.class,new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					Boolean isSucceed = (Boolean) param.getResult();
					if(null != isSucceed && isSucceed) {
						SensorEventListener listener = (SensorEventListener) param.args[0];
						Sensor sensor = (Sensor) param.args[1];
						notifyListeners(listener, sensor, true, getStackTraceElement());
					}
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) not found!");
		}
	}
	
	/**
	 * Hooks four unregisterListener overloads in the same way, each failing on its own with
	 * NoMethodError.
	 */
	private void sniffUnregisterListeners() {
		if(!checkEnv()) {
			return;
		}
		
		Unhook unhook = null;
		//	method1
		try {
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "unregisterListener", new Object[] {SensorListener.class,
					new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					DoraemonLog.w(TAG, "Use Deprecated Method: unregisterListener");
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "unregisterListener(SensorListener listener) not found!");
		}

		//	method2
		try {
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "unregisterListener", new Object[] {SensorListener.class, int.class,
					new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					DoraemonLog.w(TAG, "Use Deprecated Method: unregisterListener");
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "unregisterListener(SensorListener listener, int sensors) not found!");
		}
		
		//	method3
		try {
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "unregisterListener", new Object[] {SensorEventListener.class, Sensor.class,
					new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					// Nothing is read from the result here, so every matched call is reported.
					SensorEventListener listener = (SensorEventListener) param.args[0];
					Sensor sensor = (Sensor) param.args[1];
					notifyListeners(listener, sensor, false, getStackTraceElement());
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "unregisterListener(SensorEventListener listener, Sensor sensor) not found!");
		}
		
		//	method4
		try {
			unhook = XposedBridge.findAndHookMethod(systemSensorManagerClz, "unregisterListener", new Object[] {SensorEventListener.class,
					new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(
						XC_MethodHook.MethodHookParam param)
						throws Throwable {
					super.afterHookedMethod(param);
					SensorEventListener listener = (SensorEventListener) param.args[0];
					// This overload has no Sensor argument, so null is passed and notifyListeners
					// records the listener as the only parameter.
					Sensor sensor = null;
					notifyListeners(listener, sensor, false, getStackTraceElement());
				}
			}});
			if(null != unhook) {
				hookedMethods.add(unhook);
			}
		} catch(NoMethodError e) {
			DoraemonLog.i(TAG, "unregisterListener(SensorEventListener listener) not found!");
		}
	}
	
	/**
	 * Removes every hook that sniffRegisterListeners and sniffUnregisterListeners stored.
	 */
	private void unsniffAll() {
		for(Unhook unhook : hookedMethods) {
			unhook.unhook();
		}
	}
	
	/**
	 * Both sniff methods call this check first; it fails when SensorManager was not resolved or
	 * when PatchMain.canHook does not report success.
	 */
	private boolean checkEnv() {
		if(null == systemSensorManagerClz) {
			DoraemonLog.w(TAG, "Unsupported device.");
			return false;
		}
		
		PatchResult result = (PatchResult) PatchMain.canHook(mContext);
		if(!result.isSuccess()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Turns one hooked call into a CallStatistics record, then tells each SystemResListener in
	 * mSensorListener about it. The params array has two entries when a sensor is given and one
	 * entry when it is null. For example, unregisterListener(listener) gives params {listener} and
	 * record.mParams {listener.toString()}.
	 */
	private void notifyListeners(SensorEventListener listener, Sensor sensor, boolean isRegister, StackTraceElement e) {
		Object[] params = null;
		if(null != sensor) {
			params = new Object[] {listener, sensor};
		} else {
			params = new Object[] {listener};
		}
		
		// Without a statistics object the call is only logged, but listeners are still notified
		// below.
		if(null != mCallStatistics) {
			CallStatistics.Record record = new CallStatistics.Record();
			record.mCallTime = System.currentTimeMillis();
			if(isRegister) {
				record.mMethod = "registerListener";
			} else {
				record.mMethod = "unregisterListener";
			}
			if(null != e) {
				// The caller is stored as "class.method" from the supplied stack frame; with a
				// null frame mCaller is left unset.
				record.mCaller = e.getClassName() + "." + e.getMethodName();
			}
			if(params.length > 0) {
				record.mParams = new String[params.length];
				for(int i=0; i<params.length; i++) {
					if(null != params[i]) {
						// Each entry is stored as its toString() value, and a null entry is stored
						// as the text "null" so the array never holds nulls.
						record.mParams[i] = params[i].toString();
					} else {
						record.mParams[i] = "null";
					}
				}
			}
			mCallStatistics.mRecords.add(record);
		} else {
			Log.w(TAG, "Sensor monitor's callstatistics is null");
		}
		
		// Listeners get the same params array that was turned into strings above, with the method
		// name chosen by isRegister.
		for(SystemResListener l : mSensorListener) {
			if(isRegister) {
				l.onSystemResCalled(1, "registerListener", e, params);
			} else {
				l.onSystemResCalled(1, "unregisterListener", e, params);
			}
		}
	}
}
