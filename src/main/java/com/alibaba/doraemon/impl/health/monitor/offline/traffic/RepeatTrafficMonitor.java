/*
 * Records the finish time of every request per url. When one url has 100 finishes inside 60 s, it
 * writes a repeat line to repeat_traffic.log and starts that url's count again. The listener and
 * upload target are added in onEnable and removed in onDisable.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import android.app.Application;

import com.alibaba.doraemon.impl.health.monitor.offline.CommonUploadLogTask;
import com.alibaba.doraemon.impl.health.monitor.offline.HotPatchMonitor;
import com.alibaba.doraemon.impl.health.utils.CommonUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *
 * 重复请求数据的监控
 */
public class RepeatTrafficMonitor extends HotPatchMonitor {
    private static RepeatTrafficMonitor instance;
    /**
     * Entries are created on the first request for a url and are never removed from the map, only
     * cleared or trimmed.
     */
    private Map<String, List<Long>> urlTimestamps;
    private CommonUploadLogTask.UploadTarget uploadTarget;

    protected RepeatTrafficMonitor(Application application) {
        super(application);
        urlTimestamps = new HashMap<String, List<Long>>();
    }

    private void reportRepeat(String url, int times) {
        CommonUtils.printThreadStackWithInfo("/repeat_traffic.log", "{\"url\":\"" + url + "\", \"count\":\"" + times + "\"}");
    }

    private TrafficReportTrigger.TrafficReportListener listener = new TrafficReportTrigger.TrafficReportListener() {
        @Override
        public void onTrafficBegin(String url, long bytes) {
            // Nop.
        }

        @Override
        public void onTrafficEnd(String url, long bytes) {
            // 流量结束进行监控，当同一 url 的请求达到 100 次，并且在 1 分钟内时上报
            List<Long> timestamps = urlTimestamps.get(url);
            // The first finish for a url creates its list and stores it, so later lookups find the
            // same list.
            if (timestamps == null) {
                timestamps = new LinkedList<Long>();
                urlTimestamps.put(url, timestamps);
            }

            timestamps.add(System.currentTimeMillis());

            // 达到阈值进行判断
            if (timestamps.size() >= 100) {
                Long firstTimestamp = timestamps.get(0);
                // 1分钟内请求次数
                if (System.currentTimeMillis() - firstTimestamp < 60000) {
                    // 上报异常
                    reportRepeat(url, timestamps.size());
                    timestamps.clear();
                } else {
                    // 清除最早的请求时间
                    timestamps.remove(0);
                }
            }
        }
    };

    public static RepeatTrafficMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new RepeatTrafficMonitor(application);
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
        uploadTarget = new CommonUploadLogTask.UploadTarget("files/doraemon/repeat_traffic.log", "RepeatTraffic", "Traffic");
        CommonUploadLogTask.getInstance().addTarget(uploadTarget);
    }

    private void unregisterUploadTarget() {
        CommonUploadLogTask.getInstance().removeTarget(uploadTarget);
    }
}
