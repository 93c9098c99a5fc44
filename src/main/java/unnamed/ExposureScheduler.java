/*
 * Reports an exposure 500 ms after it is scheduled, on the main thread, unless the page is left
 * first. scheduleExposure stores the provider under a key made of page name and creation time,
 * then posts a delayed message. When the message fires, reportExposure removes that entry, builds
 * data with the time elapsed since scheduling, and forwards valid data to ExposureTracker.
 * Stopping any activity clears all pending entries and messages, so an exposure scheduled less
 * than 500 ms before a stop is never reported.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 曝光数据收集器，通过内部计时来分发曝光数据。
 *
 */
public class ExposureScheduler {
    private static final int MSG_SHOW_EXPOSURE = 0;
    private static final long EXPOSURE_DELAY_MS = 500;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ExposureScheduler instance;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_EXPOSURE) {
                // Messages carry their key in obj; anything else is ignored.
                if (!(msg.obj instanceof ExposureKey)) {
                    return;
                }

                reportExposure((ExposureKey) msg.obj);
            }
        }
    };

    /**
     * Two schedules for the same page in the same millisecond share a key: the later provider
     * replaces the earlier one, and only one report results.
     */
    private Map<ExposureKey, ExposureProvider> pending = new ConcurrentHashMap<ExposureKey, ExposureProvider>(64);

    private ExposureScheduler() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        monitor.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksCompatAdapter() {
            @Override
            public void onActivityStopped(Activity activity) {
                // 页面stop，直接移除任务
                pending.clear();
                // A null token removes every message and callback on this handler, including those
                // not yet due.
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    public static ExposureScheduler getInstance() {
        if (instance == null) {
            synchronized (ExposureScheduler.class) {
                if (instance == null) {
                    instance = new ExposureScheduler();
                }
            }
        }

        return instance;
    }

    /**
     * 提交一个曝光数据
     * @param provider 曝光提供者
     */
    public void scheduleExposure(ExposureProvider provider) {
        if (provider == null) {
            return;
        }

        // The key's timestamp also serves as the start time for the elapsed value computed in
        // reportExposure.
        ExposureKey key = new ExposureKey(provider.getPageName());
        pending.put(key, provider);

        Message msg = Message.obtain();
        msg.what = MSG_SHOW_EXPOSURE;
        msg.obj = key;
        handler.sendMessageDelayed(msg, EXPOSURE_DELAY_MS);
    }

    private void reportExposure(ExposureKey key) {
        if (key == null) {
            return;
        }

        // remove rather than get, so each key reports at most once; null means an activity stop
        // already cleared it.
        ExposureProvider provider = pending.remove(key);
        if (provider == null) {
            return;
        }

        // Skips the report if the provider now returns a different page name from the one it had
        // when scheduled.
        if (!TextUtils.equals(key.pageName, provider.getPageName())) {
            return;
        }

        // For example, scheduled at t=1000 and handled at t=1503 gives 503 ms, normally just over
        // EXPOSURE_DELAY_MS.
        long glideTime = AppUtils.now() - key.timestampMs;
        ExposureData exposureData = provider.buildExposure(new ElapsedTime(glideTime));
        // Data missing either a page name or a control name is dropped.
        if (exposureData != null && !TextUtils.isEmpty(exposureData.pageName)
                && !TextUtils.isEmpty(exposureData.controlName)) {
            ExposureTracker.getInstance().exposureManual(exposureData.pageName, exposureData.controlName, exposureData.params);
        }
    }

    static final class ExposureKey {
        final String pageName;
        final long timestampMs;

        private ExposureKey(String page) {
            pageName = page;
            timestampMs = AppUtils.now();
        }

        /**
         * Folds the 64-bit timestamp to 32 bits in the same way as Long.hashCode and adds the page
         * hash; this stays consistent with equals, which compares the same two fields.
         */
        public int hashCode() {
            return hashTimestamp(timestampMs) + (pageName == null ? 0 : pageName.hashCode());
        }

        public boolean equals(Object other) {
           if (other == this) {
               return true;
           }

           if (!(other instanceof ExposureKey)) {
               return false;
           }

           ExposureKey key = (ExposureKey) other;
           if (TextUtils.equals(pageName, key.pageName) && timestampMs == key.timestampMs) {
               return true;
           }

           return false;
        }

        private int hashTimestamp(long timestampMs) {
            return (int) (timestampMs ^ (timestampMs >>> 32));
        }
    }
}
