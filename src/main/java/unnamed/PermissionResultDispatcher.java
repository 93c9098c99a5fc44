package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the result of a runtime-permission request to the listener registered for its request code,
 * once.
 */
public final class PermissionResultDispatcher {

    /**
     * Told the permissions asked for and their grant results.
     */
    public interface Listener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private static final Map<Integer, Listener> LISTENERS = new ConcurrentHashMap<>();

    private PermissionResultDispatcher() {
    }

    public static void register(int requestCode, Listener listener) {
        LISTENERS.put(requestCode, listener);
    }

    public static void dispatch(int requestCode, String[] permissions, int[] grantResults) {
        Listener listener = LISTENERS.remove(requestCode);
        if (listener != null) {
            listener.onResult(permissions, grantResults);
        }
    }
}
