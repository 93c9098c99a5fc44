// Stand-in for the maker's Doraemon framework entry point (outside code, absent here): holds the
// application context and running mode and hands out the framework's artifacts by name.
package com.alibaba.doraemon;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.doraemon.health.monitor.Monitor;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.threadpool.Thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Doraemon {
    public static final int MODE_RELEASE = 0;
    public static final int MODE_DEBUG = 1;

    private static Context sContext;
    private static int sRunningMode = MODE_RELEASE;
    private static final Map<String, ArtifactFetcher> sFetchers = new ConcurrentHashMap<String, ArtifactFetcher>();
    private static final Map<String, Object> sSingletons = new ConcurrentHashMap<String, Object>();

    /** Sets the context and takes the running mode from the app's debuggable flag. */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sRunningMode = (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? MODE_DEBUG : MODE_RELEASE;
        if (sContext instanceof Application) {
            ((Application) sContext).registerActivityLifecycleCallbacks((LifecycleMonitor) getArtifact("LIFECYCLE"));
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getRunningMode() {
        return sRunningMode;
    }

    public static void setRunningMode(int mode) {
        sRunningMode = mode;
    }

    public static void registerArtifact(String name, ArtifactFetcher fetcher) {
        fetcher.init(sContext);
        sFetchers.put(name, fetcher);
    }

    /**
     * "THREAD" and "REQUEST" give a new object per call (each is one task); "STATISTICS",
     * "LIFECYCLE" and "MONITOR" are one per process; other names come from registered fetchers.
     */
    public static Object getArtifact(String name) {
        if ("THREAD".equals(name)) {
            return new Thread();
        }
        if ("REQUEST".equals(name)) {
            return new Request();
        }
        ArtifactFetcher fetcher = sFetchers.get(name);
        if (fetcher != null) {
            return fetcher.getArtifact();
        }
        synchronized (sSingletons) {
            Object artifact = sSingletons.get(name);
            if (artifact == null) {
                if ("STATISTICS".equals(name)) {
                    artifact = new Statistics();
                } else if ("LIFECYCLE".equals(name)) {
                    artifact = new LifecycleMonitor();
                } else if ("MONITOR".equals(name)) {
                    if (sContext == null) {
                        return null;
                    }
                    artifact = new Monitor(sContext);
                } else {
                    return null;
                }
                sSingletons.put(name, artifact);
            }
            return artifact;
        }
    }
}
