// Stand-in for the media SDK's thread helpers: a scheduled executor whose threads carry a name prefix.
package com.obravex.mediasdk.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AMRTCThreadUtils {
    public static ScheduledExecutorService createExecutors(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, prefix + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }
}
