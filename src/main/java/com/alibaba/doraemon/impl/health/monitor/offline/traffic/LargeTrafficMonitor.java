/*
 * Listens for finished requests and writes one log line for any single request larger than 512
 * KiB. The log's upload target is registered only while the monitor is enabled.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import android.app.Application;

import com.alibaba.doraemon.impl.health.monitor.offline.CommonUploadLogTask;
import com.alibaba.doraemon.impl.health.monitor.offline.HotPatchMonitor;
import com.alibaba.doraemon.impl.health.utils.CommonUtils;

/**
 *
 * 大流量的监控
 */
public class LargeTrafficMonitor extends HotPatchMonitor {
    private static LargeTrafficMonitor instance;
    private CommonUploadLogTask.UploadTarget uploadTarget;

    protected LargeTrafficMonitor(Application application) {
        super(application);
    }

    private void reportSingleTraffic(String url, long bytes) {
        // Each report is a single JSON-style line holding the url and the byte count.
        CommonUtils.printThreadStackWithInfo("/large_traffic.log", "{\"url\":\"" + url + "\", \"traffic\":\"" + bytes + "\"}");
    }

    private TrafficReportTrigger.TrafficReportListener listener = new TrafficReportTrigger.TrafficReportListener() {
        @Override
        public void onTrafficBegin(String url, long bytes) {
            // Nop.
        }

        @Override
        public void onTrafficEnd(String url, long bytes) {
            // 流量监控，单次流量大于 512K 进行错误记录
            if (bytes > (512 * 1024)) {// If one request larger than 512K, report it.
                reportSingleTraffic(url, bytes);
            }
        }
    };

    /**
     * Lazily created instance shared by all callers.
     */
    public static LargeTrafficMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new LargeTrafficMonitor(application);
        }

        return instance;
    }

    @Override
    public void onEnable() {
        TrafficReportTrigger.getInstance().addListener(listener);
        registerUploadTarget();
    }

    @Override
    public void onDisable() {
        TrafficReportTrigger.getInstance().removeListener(listener);
        unregisterUploadTarget();
    }

    private void registerUploadTarget() {
        // The upload target points at the same file that reportSingleTraffic writes to.
        uploadTarget = new CommonUploadLogTask.UploadTarget("files/doraemon/large_traffic.log", "SingleLargeTraffic", "Traffic");
        CommonUploadLogTask.getInstance().addTarget(uploadTarget);
    }

    private void unregisterUploadTarget() {
        CommonUploadLogTask.getInstance().removeTarget(uploadTarget);
    }
}
