package unnamed;

/**
 * Watches the shared location client in debug builds: a start that gets no location callback within
 * TIMEOUT_MS is reported to onTimeout.
 */
public abstract class LocationMonitor {

    static final long TIMEOUT_MS = 30 * 1000L;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            onTimeout("LocationProxy");
        }
    };

    public abstract void onTimeout(String receiverTag);

    public abstract void onBackgroundLocation(String receiverTag);

    public void startMonitor() {
        MainHandler.getInstance().removeCallbacks(timeout);
        MainHandler.getInstance().postDelayed(timeout, TIMEOUT_MS);
    }

    public void onLocationCallback(String receiverTag) {
        MainHandler.getInstance().removeCallbacks(timeout);
    }

    public void stopMonitor() {
        MainHandler.getInstance().removeCallbacks(timeout);
    }
}
