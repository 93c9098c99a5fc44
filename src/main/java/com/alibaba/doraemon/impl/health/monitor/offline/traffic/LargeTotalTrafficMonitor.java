/*
 * Keeps a window of finished requests in three parallel lists (url, size, finish time) along with
 * a running byte total, fed by TrafficReportTrigger. When the total goes over 1 MiB, entries
 * finished 10 s or more before the newest one are dropped. If the total is still over 1 MiB
 * afterwards, the remaining requests, their timespan and the total are written to
 * large_total_traffic.log and the window restarts empty. onEnable and onDisable add and remove
 * both the listener and the upload target.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import android.app.Application;

import com.alibaba.doraemon.impl.health.monitor.offline.CommonUploadLogTask;
import com.alibaba.doraemon.impl.health.monitor.offline.HotPatchMonitor;
import com.alibaba.doraemon.impl.health.utils.CommonUtils;

import java.util.LinkedList;
import java.util.List;

/**
 *
 * 大总流量监控
 */
public class LargeTotalTrafficMonitor extends HotPatchMonitor {
    private static LargeTotalTrafficMonitor instance;
    private CommonUploadLogTask.UploadTarget uploadTarget;

    /**
     * Index i in urls, sizes and timestamps describes the same request. removeRecord and
     * clearRecords change all three together to keep them aligned.
     */
    private List<String> urls;
    private List<Long> sizes;
    private List<Long> timestamps;
    /**
     * Equal to the sum of sizes, increased on each add and decreased by removeRecord.
     */
    private long totalBytes;

    protected LargeTotalTrafficMonitor(Application application) {
        super(application);
        totalBytes = 0;
        urls = new LinkedList<String>();
        sizes = new LinkedList<Long>();
        timestamps = new LinkedList<Long>();
    }

    private synchronized void clearRecords() {
        urls.clear();
        sizes.clear();
        timestamps.clear();
        totalBytes = 0;
    }

    private synchronized void removeRecord(int index) {
        urls.remove(index);
        timestamps.remove(index);
        // The removed Long is unboxed so it can be subtracted from the total.
        long size = sizes.remove(index);
        totalBytes -= size;
    }

    /**
     * Builds a JSON-style string in which each request object is followed by a comma, and the last
     * comma is turned into ']'. Example with two entries:
     * {"requests":[{..},{..}],"timespan":"..","totalTraffic":".."}.
     */
    private void reportLargeTraffic(long timespan) {
        int size = urls.size();
        StringBuilder result = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                result.append("\"requests\":[");
            }
            result.append(String.format("{\"url\":\"%s\", \"size\":\"%d\"},", urls.get(i), sizes.get(i)));

            if (i == size - 1) {
                result.setCharAt(result.length() - 1, ']');
            }
        }
        result.append(String.format(",\"timespan\":\"%d\", \"totalTraffic\":\"%d\"}", timespan, totalBytes));
        CommonUtils.printThreadStackWithInfo("/large_total_traffic.log", result.toString());
    }

    private TrafficReportTrigger.TrafficReportListener listener = new TrafficReportTrigger.TrafficReportListener() {
        @Override
        public void onTrafficBegin(String url, long bytes) {
            // Nop.
        }

        @Override
        public void onTrafficEnd(String url, long bytes) {
            urls.add(url);
            sizes.add(bytes);
            timestamps.add(System.currentTimeMillis());
            totalBytes += bytes;

            // 10s 内 1M 流量报错
            if (totalBytes > (1 << 20)) {
                Long firstTimestamp = timestamps.get(0);
                if (firstTimestamp != null) {
                    // 移除 10s 之前的请求
                    long lastTimestamp = timestamps.get(timestamps.size() - 1);
                    // Example: finish times of 0, 3000 and 12000 with the newest at 12000. The
                    // first entry is dropped because 12000 - 0 >= 10000, and the loop stops at
                    // 3000 because 9000 < 10000.
                    while (!timestamps.isEmpty() && lastTimestamp - timestamps.get(0) >= 10000) {
                        removeRecord(0);
                    }
                    // Checked again because dropping old entries may have brought the total back
                    // under 1 MiB.
                    if (totalBytes > (1 << 20) && !timestamps.isEmpty()) {
                        // 10s 内，报错
                        reportLargeTraffic(lastTimestamp - timestamps.get(0));
                        // 上报后清理数据，重新开始记录
                        clearRecords();
                    }
                } else {
                    // 清理流量数据
                    clearRecords();
                }
            }
        }
    };

    public static LargeTotalTrafficMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new LargeTotalTrafficMonitor(application);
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
        uploadTarget = new CommonUploadLogTask.UploadTarget("files/doraemon/large_total_traffic.log", "TotalLargeTraffic", "Traffic");
        CommonUploadLogTask.getInstance().addTarget(uploadTarget);
    }

    private void unregisterUploadTarget() {
        CommonUploadLogTask.getInstance().removeTarget(uploadTarget);
    }
}
