package com.norroro.sdk.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs the SDK's result callbacks on the main thread. */
public class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
