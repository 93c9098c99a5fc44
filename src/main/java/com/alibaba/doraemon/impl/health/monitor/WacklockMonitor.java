/*
 * Records wake lock calls by swapping PowerManager's private mService field for a dynamic proxy
 * that implements android.os.IPowerManager, with this object as its handler. Each call on the
 * proxy goes through invoke. For acquireWakeLock and releaseWakeLock, invoke adds a record to the
 * static CallStatistics and notifies registered listeners. Every call, including those two, is
 * then forwarded to the saved original service.
 */
package com.alibaba.doraemon.impl.health.monitor;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.alibaba.doraemon.health.monitor.CallStatistics;
import com.alibaba.doraemon.health.monitor.SystemResListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class WacklockMonitor implements InvocationHandler {
	private String TAG = "WacklockMonitor";
	private List<SystemResListener> mWacklockListener = new ArrayList<SystemResListener>();
	/**
	 * Static, so all instances add records to one shared object and clear it together.
	 */
	private static CallStatistics mCallStatistics = new CallStatistics();
	/**
	 * The real IPowerManager that was read from mService before the swap; every proxied call is
	 * forwarded to it.
	 */
	private Object mDelegate;

    public WacklockMonitor(Context context) {
        try  {
            // replace PowerManager's IPowerManager service with a proxy that records wake lock calls
            Class IPowerManagerStubClass = Class.forName("android.os.IPowerManager");
            Field fieldmService = PowerManager.class.getDeclaredField("mService");
            fieldmService.setAccessible(true);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The original service is read before the field is replaced, because after the set
            // below the field holds only the proxy.
            mDelegate = fieldmService.get(pm);

            fieldmService.set(pm, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IPowerManagerStubClass}, this));
            mCallStatistics.mType = 4;
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "wacklock monitor start failed, because IPowerManager class is not exist");
        } catch (NoSuchFieldException e) {
            Log.w(TAG, "wacklock monitor start failed, because mService filed is not exist");
        } catch (IllegalAccessException e) {
            Log.w(TAG, "wacklock monitor start failed, because hooking IPowerManager service is failed");
        }
    }

	@Override
	public Object invoke(Object proxy,
						 Method method, Object[] args) throws Throwable {
		// The stack is walked from the outermost frame inward. The first frame whose class name
		// starts with the WakeLock class name supplies methodName. ele ends up as the frame just
		// outside it, which is the code that called the wake lock. Example: for frames [invoke,
		// proxy, WakeLock.acquire, App.run], the scan from the end sets ele to App.run and stops
		// at WakeLock.acquire with methodName "acquire". If no frame matches, methodName stays
		// null and ele ends as the innermost frame.
		if ("acquireWakeLock".equals(method.getName())|| "releaseWakeLock".equals(method.getName())) {
			Exception exception = new Exception();
			exception.fillInStackTrace();
			StackTraceElement[] eleArray = exception.getStackTrace();
			String methodName = null;
			StackTraceElement ele = null;
			for (int i = eleArray.length - 1; i >= 0; i--) {
				if (eleArray[i].getClassName() != null
						&& eleArray[i].getClassName().startsWith(PowerManager.WakeLock.class.getName())) {
					methodName = eleArray[i].getMethodName();
					break;
				}
				ele = eleArray[i];
			}
			if (null != mCallStatistics) {
				CallStatistics.Record record = new CallStatistics.Record();
				record.mCallTime = System.currentTimeMillis();
				record.mMethod = methodName;
				if (null != ele) {
					record.mCaller = ele.getClassName() + "." + ele.getMethodName();
				}
				if (null != args && args.length > 0) {
					record.mParams = new String[args.length];
					for (int i = 0; i < args.length; i++) {
						if (null != args[i]) {
							record.mParams[i] = args[i].toString();
						} else {
							record.mParams[i] = "null";
						}
					}
				}
				mCallStatistics.mRecords.add(record);
			} else {
				Log.w(TAG, "wacklock monitor's callstatistics is null");
			}

			for (SystemResListener l : mWacklockListener) {
				l.onSystemResCalled(4, methodName, ele, args);
			}
		}
		Object result = null;
		try {
			// Forwarding happens after recording, so a call is recorded even when the real service
			// then fails. An InvocationTargetException is unwrapped so that callers see the
			// service's own exception.
			result = method.invoke(mDelegate, args);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw e.getTargetException();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return result;
	}

	public void addSystemResListener(SystemResListener l) {
		mWacklockListener.add(l);
	}

	public void removeSystemResListener(SystemResListener l) {
		mWacklockListener.remove(l);
	}

	public void clearStatistics() {
		if (null != mCallStatistics) {
			mCallStatistics.mRecords.clear();
		}
	}

	public CallStatistics getStatistics() {
		return mCallStatistics;
	}
}
