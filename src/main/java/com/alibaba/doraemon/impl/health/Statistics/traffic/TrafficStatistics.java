/*
 * Works in two paths: doStart hooks a listener into Request so each request's bytes reach the
 * registered NetworkMonitors and are reported by type, while the foreground/background callbacks
 * record the current mode and, while started, ask TagIfaceCenter for the kernel-table increase.
 * Both paths end in reportUTLog. mBackground is the shared state: enterBGStatistics and
 * enterFGStatistics set it, and reporting a request reads it.
 */
package com.alibaba.doraemon.impl.health.Statistics.traffic;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.health.NetworkMonitor;
import com.alibaba.doraemon.impl.health.Statistics.StatisticsBase;
import com.alibaba.doraemon.impl.health.Statistics.traffic.pattern2.TagIfaceCenter;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestStatisticsListener;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.utils.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Traffic statistics: per-request bytes from the REQUEST artifact and reporters, and on each
 * foreground/background sample the app's traffic increase read from the kernel table, all sent to
 * the STATISTICS artifact in the "Traffic" group.
 */
public class TrafficStatistics implements StatisticsBase {
    private static TrafficStatistics sInstance;

    private final Context mContext;
    private volatile boolean mIsStart;
    private volatile boolean mBackground;
    /**
     * Keeps the request listener from being added twice when doStart runs again; it is read and
     * written only inside the synchronized doStart.
     */
    private boolean mListening;
    private final Map<String, NetEventListenerWrapper> mMonitors = new ConcurrentHashMap<String, NetEventListenerWrapper>();

    private final RequestStatisticsListener mRequestListener = new RequestStatisticsListener() {
        @Override
        public void onRequestTraffic(long txDataLen, long rxDataLen, String url, String type) {
            onRequest(txDataLen, rxDataLen, url, type);
        }
    };

    /** Passes one request's bytes to a registered NetworkMonitor. */
    public static class NetEventListenerWrapper {
        private final NetworkMonitor mMonitor;

        public NetEventListenerWrapper(NetworkMonitor monitor) {
            mMonitor = monitor;
        }

        public void onRequest(long txDataLen, long rxDataLen, String url, String type) {
            mMonitor.onRequest(txDataLen, rxDataLen, url, type);
        }
    }

    private TrafficStatistics(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static synchronized TrafficStatistics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TrafficStatistics(context);
        }
        return sInstance;
    }

    @Override
    public boolean isStart() {
        return mIsStart;
    }

    @Override
    public synchronized void doStart() {
        // StatsParser.init runs on every start, before the started flag is set.
        StatsParser.init(mContext);
        if (!mListening) {
            Request.addStatisticsListener(mRequestListener);
            mListening = true;
        }
        mIsStart = true;
    }

    @Override
    public void doStop() {
        // The request listener stays registered; onRequest and doStatistics check mIsStart and do
        // nothing while stopped.
        mIsStart = false;
    }

    @Override
    public void enterBGStatistics() {
        // mBackground only changes how later request traffic is labelled; the sample itself goes
        // through TagIfaceCenter.
        mBackground = true;
        doStatistics();
    }

    @Override
    public void bgSampleStatistics() {
        doStatistics();
    }

    @Override
    public void enterFGStatistics() {
        mBackground = false;
        doStatistics();
    }

    @Override
    public void fgSampleStatistics() {
        doStatistics();
    }

    private void doStatistics() {
        if (mIsStart) {
            TagIfaceCenter.getsInstance(mContext, this).doTrafficStatistics();
        }
    }

    public void addNetworkMonitor(String key, NetworkMonitor monitor) {
        // A second monitor under the same key replaces the first.
        mMonitors.put(key, new NetEventListenerWrapper(monitor));
    }

    void onRequest(long txDataLen, long rxDataLen, String url, String type) {
        if (!mIsStart) {
            return;
        }
        for (NetEventListenerWrapper wrapper : mMonitors.values()) {
            wrapper.onRequest(txDataLen, rxDataLen, url, type);
        }
        // Wi-Fi is checked at report time, so any other connection counts as mobile.
        reportTraffic(type, !NetworkUtils.isWifi(mContext), mBackground, txDataLen, rxDataLen);
    }

    public void reportTraffic(String type, boolean mobile, boolean background, long upSide, long downSide) {
        // Up and down bytes are reported as one sum, e.g. 300 up and 1200 down give 1500.
        reportUTLog(type, background, mobile, upSide + downSide);
    }

    /** One count event: module = service, point "Traffic", key fg|bg _ wifi|mobile, value = bytes. */
    public void reportUTLog(String service, boolean background, boolean mobile, long size) {
        // Zero or negative sizes send nothing, so empty increments produce no event.
        if (size <= 0) {
            return;
        }
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        statistics.commitCountEvent(service, "Traffic", (background ? "bg_" : "fg_") + (mobile ? "mobile" : "wifi"), size);
    }
}
