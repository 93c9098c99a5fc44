/*
 * Static accessors for the shared main-looper Handler; get and getInstance return the same
 * MainThreadHandler.
 */
package unnamed;

import android.os.Handler;

/**
 * The main-thread Handler (MainThreadHandler).
 */
public final class MainHandler {
    private MainHandler() {
    }

    public static Handler get() {
        return MainThreadHandler.getInstance();
    }

    public static Handler getInstance() {
        return MainThreadHandler.getInstance();
    }
}
