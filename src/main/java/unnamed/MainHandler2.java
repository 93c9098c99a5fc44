package unnamed;

import android.os.Handler;

/**
 * The main-thread Handler (MainThreadHandler).
 */
public final class MainHandler2 {
    private MainHandler2() {
    }

    public static Handler getInstance() {
        return MainThreadHandler.getInstance();
    }
}
