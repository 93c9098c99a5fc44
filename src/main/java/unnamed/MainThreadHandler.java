/*
 * Holds one lazily built Handler bound to the main looper, created with double-checked locking on
 * a volatile field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's Handler on the main looper. MainHandler and MainThreadExecutor hand on
 * to it.
 */
public final class MainThreadHandler extends Handler {
    private static volatile MainThreadHandler instance;

    private MainThreadHandler(Looper looper) {
        super(looper);
    }

    public static MainThreadHandler getInstance() {
        // The volatile field is read once into a local, so the checked value is the one returned.
        MainThreadHandler handler = instance;
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            synchronized (MainThreadHandler.class) {
                handler = instance;
                // Checked again under the lock so racing threads build only one handler; one whose
                // looper is not the main looper is replaced.
                if (handler == null || handler.getLooper() != main) {
                    handler = new MainThreadHandler(main);
                    instance = handler;
                }
            }
        }
        return handler;
    }

    public static MainThreadHandler getHandler() {
        return getInstance();
    }
}
