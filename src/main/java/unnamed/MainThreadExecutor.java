package unnamed;

/**
 * Runs work on the main thread (MainThreadHandler).
 */
public final class MainThreadExecutor {
    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        MainThreadHandler.getInstance().post(runnable);
    }
}
