/*
 * Shows a single floating panel of web page timing figures: the page name, then page load, DOM
 * load, DNS lookup and TCP connect times in milliseconds. setPerfData parses a JSON timing object
 * and turns each start/end pair into a duration. It then calls invalidate, which only posts
 * message 1 to the handler built in onInitialize, and that handler writes the stored fields into
 * the five text views. The handler and views exist only after onInitialize has run, so no refresh
 * may be requested before then. onPrepare registers a listener that shows the panel when the app
 * enters the foreground and hides it when the app goes to the background.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.web;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.health.WebPerformanceFloatView;
import com.alibaba.doraemon.impl.health.monitor.offline.FloatingWindowView;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class WebPerfFloatView extends FloatingWindowView implements WebPerformanceFloatView {

	/**
	 * Lazily created by buildLayoutParams; the constructor is private, so that method is the only
	 * way to obtain an instance.
	 */
	private static WebPerfFloatView instance;
	private TextView pageNameView = null;
	private TextView pageLoadView = null;
	private TextView domLoadView = null;
	private TextView dnsLookupView = null;
	private TextView tcpConnectView = null;
	/**
	 * Durations in milliseconds; they start at 0 and keep their last value whenever a later update
	 * lacks the matching end mark.
	 */
	private double pageLoadTime = 0;
	private double domLoadTime = 0;
	private double dnsLookupTime = 0;
	private double tcpConnectTime = 0;
	private String pageName;
	private Handler handler = null;
	private APPStateListener appStateListener = new APPStateListener() {
		@Override
		public void onEnterForeground() {
			show();
		}

		@Override
		public void onEnterBackground() {
			hide();
		}
	};

	// Returns the shared instance, creating it on first use.
	public static WebPerfFloatView buildLayoutParams() {
		if (instance == null) {
			instance = new WebPerfFloatView(Doraemon.getContext());
		}
		return instance;
	}

	private WebPerfFloatView(Context context) {
		super(context);
	}

	@Override
	public void onInitialize() {
		// A Handler built with no Looper argument binds to the calling thread's Looper, so the
		// text views are updated on the thread that ran onInitialize.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 1 refreshes all displayed values
				if (msg.what == 1) {
					pageNameView.setText("当前页面：" + pageName);
					// "%.1f" rounds to one decimal, so a load time of 1234.56 is shown as
					// "1234.6ms".
					pageLoadView.setText("页面加载时间：" + String.format("%.1fms", pageLoadTime));
					domLoadView.setText("DOM加载时间：" + String.format("%.1fms", domLoadTime));
					dnsLookupView.setText("DNS查找时间：" + String.format("%.1fms", dnsLookupTime));
					tcpConnectView.setText("TCP连接时间：" + String.format("%.1fms", tcpConnectTime));
				}
				super.handleMessage(msg);
			}
		};
		// Each view gets its label with no value until the first refresh message arrives.
		pageNameView = new TextView(context);
		this.addView(pageNameView);
		pageNameView.setTextColor(Color.BLACK);
		pageNameView.setText("当前页面：");
		pageLoadView = new TextView(context);
		this.addView(pageLoadView);
		pageLoadView.setTextColor(Color.BLACK);
		pageLoadView.setText("页面加载时间：");
		domLoadView = new TextView(context);
		this.addView(domLoadView);
		domLoadView.setTextColor(Color.BLACK);
		domLoadView.setText("DOM加载时间：");

		dnsLookupView = new TextView(context);
		this.addView(dnsLookupView);
		dnsLookupView.setTextColor(Color.BLACK);
		dnsLookupView.setText("DNS查找时间：");

		tcpConnectView = new TextView(context);
		this.addView(tcpConnectView);
		tcpConnectView.setTextColor(Color.BLACK);
		tcpConnectView.setText("TCP连接时间：");
	}

	@Override
	public void showFloatView() {
		show();
	}

	@Override
	public void hideFloatView() {
		hide();
	}

	@Override
	public void onPrepare() {
		// Only the listener is registered here; the panel's visibility then follows the app's
		// foreground and background transitions.
		LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
		lifecycleMonitor.registerAppStateListener(appStateListener);
	}

	@Override
	public void setPerfData(String perfData) {
		JSONObject object = JSON.parseObject(perfData);
		Double loadEventEnd = object.getDouble("loadEventEnd");
		Double navigationStart = object.getDouble("navigationStart");
		// A duration is stored only when its end mark is present and above zero; for example,
		// loadEventEnd 1500 and navigationStart 1000 give 500.
		if (loadEventEnd != null && loadEventEnd > 0) {
			setPageLoadTime(Double.valueOf(loadEventEnd - navigationStart));
		}
		Double domLoading = object.getDouble("domLoading");
		Double domComplete = object.getDouble("domComplete");
		if (domComplete != null && domComplete > 0) {
			setDomLoadTime(Double.valueOf(domComplete - domLoading));
		}
		Double domainLookupStart = object.getDouble("domainLookupStart");
		Double domainLookupEnd = object.getDouble("domainLookupEnd");
		if (domainLookupEnd != null && domainLookupEnd > 0) {
			setDnsLookupTime(Double.valueOf(domainLookupEnd - domainLookupStart));
		}
		Double connectEnd = object.getDouble("connectEnd");
		Double connectStart = object.getDouble("connectStart");
		if (connectEnd != null && connectEnd > 0) {
			setTcpConnectTime(Double.valueOf(connectEnd - connectStart));
		}
		// Stores the values first and then posts the refresh, so the handler reads the new
		// durations.
		invalidate();
	}

	@Override
	public void setPageName(String pageName) {
		// Not shown until the next refresh message, for example the one posted by setPerfData.
		this.pageName = pageName;

	}

	public void setPageLoadTime(double pageLoadTime) {
		this.pageLoadTime = pageLoadTime;

	}

	public void setDomLoadTime(double domLoadTime) {
		this.domLoadTime = domLoadTime;

	}

	public void setDnsLookupTime(double dnsLookupTime) {
		this.dnsLookupTime = dnsLookupTime;

	}

	// Posts a refresh of the displayed values to the handler's thread.
	protected void updatePosition() {
		// obtainMessage takes a Message from the shared pool instead of allocating a new one.
		Message m = handler.obtainMessage();
		m.what = 1;
		handler.sendMessage(m);
	}

	public void setTcpConnectTime(double tcpConnectTime) {
		this.tcpConnectTime = tcpConnectTime;
	}

	@Override
	public void invalidate() {
		updatePosition();
	}
}
