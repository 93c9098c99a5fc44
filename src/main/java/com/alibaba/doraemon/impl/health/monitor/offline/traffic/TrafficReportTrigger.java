/*
 * Hooks two traffic callbacks inside TrafficStatistics. Each call becomes a begin event before it
 * runs and an end event after it, passed to the registered listeners with the URL and the summed
 * byte count. The first getInstance call builds the single trigger, and its constructor installs
 * both hooks once. The second callback's class is found by probing TrafficStatistics' numbered
 * inner classes; if none of them implements RequestStatisticsListener, only the first hook is
 * installed.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.health.Statistics.traffic.TrafficStatistics;
import com.alibaba.doraemon.request.RequestStatisticsListener;
import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XposedBridge;

import java.util.LinkedList;
import java.util.List;

public class TrafficReportTrigger {
	private static TrafficReportTrigger instance = null;

    public interface TrafficReportListener {
		public void onTrafficBegin(String request, long traffic);
		public void onTrafficEnd(String request, long traffic);
	}
	
	/**
	 * Read inside every hook callback, so a listener added later sees only calls made after it was
	 * added.
	 */
	private List<TrafficReportListener> listeners = new LinkedList<TrafficReportListener>();
	
	private TrafficReportTrigger() {
		registerHooks();
	}
	
	private void registerHooks() {
		hookNetEventListener();
		hookRequestListener();
	}

	private XC_MethodHook.Unhook hookNetEventListener() {
		// Hooks onRequest(long, long, String, String). args[0] and args[1] are summed as the byte
		// count and args[2] is the URL; args[3] is not read.
		XC_MethodHook.Unhook hook = XposedBridge.findAndHookMethod(TrafficStatistics.NetEventListenerWrapper.class, "onRequest", long.class, long.class, String.class, String.class, new XC_MethodHook() {
			@Override
			protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
				super.beforeHookedMethod(param);

				Object txDataLenObj = param.args[0];
				Object rxDataLenObj = param.args[1];
				Object urlObj = param.args[2];

				// If any argument is null, the listeners are skipped and a warning is logged
				// instead. Example: 512 and 2048 give a count of 2560.
				if(txDataLenObj != null && rxDataLenObj != null && urlObj != null) {
					long dataLen = (Long)txDataLenObj + (Long)rxDataLenObj;
					String url = (String) urlObj;
					
					for(TrafficReportListener listener : listeners) {
						listener.onTrafficBegin(url, dataLen);
					}
				} else {
					DoraemonLog.w("TrafficReportTrigger", "NetEventListenerWrapper.onRequest beforeReportTraffic missing parameters: txDataLen=" + txDataLenObj + " rxDataLen=" + rxDataLenObj + " url="+urlObj);
				}
			}

			// Runs after the hooked method and reads the same arguments again for onTrafficEnd, so
			// each listener gets a begin and end pair for every call whose arguments are all
			// non-null.
			@Override
			protected void afterHookedMethod(MethodHookParam param) throws Throwable {
				super.afterHookedMethod(param);
				Object txDataLenObj = param.args[0];
				Object rxDataLenObj = param.args[1];
				Object urlObj = param.args[2];
				
				if(txDataLenObj != null && rxDataLenObj != null && urlObj != null) {
					long dataLen = (Long)txDataLenObj + (Long)rxDataLenObj;
					String url = (String) urlObj;
					
					for(TrafficReportListener listener : listeners) {
						listener.onTrafficEnd(url, dataLen);
					}
				} else {
					DoraemonLog.w("TrafficReportTrigger", "NetEventListenerWrapper.onRequest afterReportTraffic missing parameters: txDataLen=" + txDataLenObj + " rxDataLen=" + rxDataLenObj + " url="+urlObj);
				}
			}
		});

		return hook;
	}

	private XC_MethodHook.Unhook hookRequestListener() {
		// If no matching class is found, no hook is installed and null is returned.
		Class<?> listenerClazz = findStatisticsListenerClass();
		if(listenerClazz == null)
			return null;
		
		// Uses the same argument layout and the same begin and end pattern as the
		// NetEventListenerWrapper hook, applied here to onRequestTraffic.
		XC_MethodHook.Unhook hook = XposedBridge.findAndHookMethod(listenerClazz, "onRequestTraffic", long.class, long.class, String.class, String.class, new XC_MethodHook(){
			@Override
			protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
				super.beforeHookedMethod(param);
				
				Object txDataLenObj = param.args[0];
				Object rxDataLenObj = param.args[1];
				Object urlObj = param.args[2];
				
				if(urlObj != null && txDataLenObj != null && rxDataLenObj != null) {
					long dataLen = (Long)txDataLenObj + (Long)rxDataLenObj;
					String url = (String) urlObj;
					
					for(TrafficReportListener listener : listeners) {
						listener.onTrafficBegin(url, dataLen);
					}
				} else {
					DoraemonLog.w("TrafficReportTrigger", "RequestStatisticsListener.onRequestEnd beforeReportTraffic missing parameters: url=" + urlObj);
				}
			}
			
			@Override
			protected void afterHookedMethod(MethodHookParam param) throws Throwable {
				super.afterHookedMethod(param);

				Object txDataLenObj = param.args[0];
				Object rxDataLenObj = param.args[1];
				Object urlObj = param.args[2];
				
				if(urlObj != null && txDataLenObj != null && rxDataLenObj != null) {
					long dataLen = (Long)txDataLenObj + (Long)rxDataLenObj;
					String url = (String) urlObj;
					
					for(TrafficReportListener listener : listeners) {
						listener.onTrafficEnd(url, dataLen);
					}
				} else {
					DoraemonLog.w("TrafficReportTrigger", "RequestStatisticsListener.onRequestEnd afterReportTraffic missing parameters: url=" + urlObj);
				}
			}

		});

		return hook;
	}

	// Probes the anonymous inner classes of TrafficStatistics for the RequestStatisticsListener implementation
	private Class<?> findStatisticsListenerClass() {
		Class<?> clazz = null;

		// Tries TrafficStatistics$1 through $9 in order and returns the first class that can be
		// assigned to RequestStatisticsListener. Numbers with no class are logged and skipped.
		for (int i = 1; i < 10; i++) {
			try {
				Class<?> listenerIface = RequestStatisticsListener.class;
				clazz = Class.forName("com.alibaba.doraemon.impl.health.Statistics.traffic.TrafficStatistics$" + i);
				if (listenerIface.isAssignableFrom(clazz)) {
					DoraemonLog.i("TrafficReportTrigger", "found TrafficStatisticsListener's implementation: " + clazz.getName());
					return clazz;
				}
				
			} catch (ClassNotFoundException exception) {
				// Logs only the top stack frame of the exception.
				DoraemonLog.i("TrafficReportTrigger", "Class Not Found:"  + exception.getStackTrace()[0]);
			}
		}

		return null;
	}

	/**
	 * The first call installs the hooks as a side effect.
	 */
	public static TrafficReportTrigger getInstance() {
		if (instance == null)
			instance = new TrafficReportTrigger();
		return instance;
	}
	
	public void addListener(TrafficReportListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(TrafficReportListener listener) {
		listeners.remove(listener);
	}
}
