/*
 * Singleton periodic task that uploads each registered log file that exists under
 * CommonUtils.getRootDir() when its upload action is broadcast. Callers add or remove UploadTarget
 * entries, the alarm set up by AlarmScheduler delivers the broadcast, and the network check in
 * DoraemonPeriodicTask decides whether onPeriodicEvent runs at all.
 */
package com.alibaba.doraemon.impl.health.monitor.offline;

import android.content.Context;
import android.content.Intent;

import com.alibaba.doraemon.impl.health.utils.CommonUtils;
import com.alibaba.doraemon.impl.health.utils.TraceUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CommonUploadLogTask extends DoraemonPeriodicTask {
    public static String UPLOAD_LOG_ACTION = "com.alibaba.doraemon.DoraemonLog.upload_log";
    private static CommonUploadLogTask instance;
    /**
     * Static list filled by addTarget; it is assigned in the constructor, which getInstance runs
     * only once.
     */
    private static List<UploadTarget> uploadTargets;

    private CommonUploadLogTask() {
        uploadTargets = new LinkedList<UploadTarget>();
    }

    public static CommonUploadLogTask getInstance() {
        if (instance == null) {
            instance = new CommonUploadLogTask();
        }
        return instance;
    }

    /**
     * Duplicates are kept, and each copy causes its own upload of the same file.
     */
    public void addTarget(UploadTarget target) {
        uploadTargets.add(target);
    }

    /**
     * Removes the first entry equal under UploadTarget.equals, so a new object with the same three
     * fields also matches.
     */
    public void removeTarget(UploadTarget target) {
        uploadTargets.remove(target);
    }

    @Override
    public void onPeriodicEvent(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (UPLOAD_LOG_ACTION.equals(intent.getAction())) {
            String path = CommonUtils.getRootDir();
            for (UploadTarget target : uploadTargets) {
                // For a root of /data/x and fileName app.log the path is /data/x/app.log; missing
                // files are skipped without error.
                File f = new File(path + "/" + target.fileName);
                if (f.exists()) {
                    TraceUtils.uploadFileAsync(context, f, target.uploadTag);
                }
            }
        }
    }

    public static class UploadTarget {
        public String fileName;
        /**
         * category takes part only in equals and hashCode; the upload itself uses fileName and
         * uploadTag.
         */
        public String category;
        public String uploadTag;

        public UploadTarget(String fileName, String category, String uploadTag) {
            super();
            this.fileName = fileName;
            this.category = category;
            this.uploadTag = uploadTag;
        }

        @Override
        public int hashCode() {
            // Equal targets have equal concatenations, so hashing stays consistent with equals; a
            // null field contributes the text null.
            return (fileName + category + uploadTag).hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof UploadTarget) {
                UploadTarget target = (UploadTarget) obj;
                return (CommonUtils.compareString(fileName, target.fileName) == 0
                        && CommonUtils.compareString(category, target.category) == 0 && CommonUtils.compareString(
                            uploadTag, target.uploadTag) == 0);
            }
            else {
                return super.equals(obj);
            }
        }
    }
}
