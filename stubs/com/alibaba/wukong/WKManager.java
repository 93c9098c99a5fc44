// Stand-in for the IM SDK's (the maker's, not fetched) shared background executor.
package com.alibaba.wukong;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WKManager {
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "wk-executor");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getExecutor() {
        return sExecutor;
    }
}
