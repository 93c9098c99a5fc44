/*
 * Base for monitors that turn on only when several conditions hold: start runs onEnable once, stop
 * runs onDisable if enabled, and both are synchronized so the enabled flag changes together with
 * the hook calls. Loading the class also schedules the daily log upload.
 */
package com.alibaba.doraemon.impl.health.monitor.offline;

import android.app.Application;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.health.utils.CommonUtils;
import com.taobao.hotpatch.patch.PatchMain;
import com.taobao.hotpatch.patch.PatchResult;

public abstract class HotPatchMonitor {
    static {
        // Runs once when the class is initialized: the shared upload task fires about every 24
        // hours and uploads only on a network reported as wifi.
        CommonUploadLogTask task = CommonUploadLogTask.getInstance();
        task.setSchedule(AlarmScheduler.DAY_INTERVAL, "wifi");
        AlarmScheduler.scheduleRepeating(Doraemon.getContext(), task, CommonUploadLogTask.UPLOAD_LOG_ACTION);
    }

    public Application application;
    private boolean enabled;

    public HotPatchMonitor(Application app) {
        super();
        this.application = app;
        this.enabled = false;
    }

    public synchronized void start() {
        // Checks run in this order: debug running mode, PatchMain.canHook success, not already
        // enabled, and the current process name equal to the fixed package string; any failed
        // check returns without change.
        if (Doraemon.getRunningMode() != Doraemon.MODE_DEBUG) {
            return;
        }

        PatchResult result = (PatchResult) PatchMain.canHook(application);
        if (!result.isSuccess()) {
            return;
        }

        if (enabled) {
            return;
        }
        if (!"com.alibaba.android.rimet".equals(CommonUtils.getAppNameByPID(application, android.os.Process.myPid()))) {
            return;
        }

        this.enabled = true;
        this.onEnable();
    }

    public synchronized void stop() {
        if (enabled) {
            this.onDisable();
            this.enabled = false;
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();
}
