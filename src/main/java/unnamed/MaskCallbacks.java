package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Named masks drawn over the camera preview (a face frame, a card outline ...).
 */
public final class MaskCallbacks {

    /** Makes the view laid over the preview. */
    public interface MaskCallback {
        View createMask(Context context);
    }

    private static final ConcurrentHashMap<String, MaskCallback> CALLBACKS = new ConcurrentHashMap<>();

    private MaskCallbacks() {
    }

    public static void register(String name, MaskCallback callback) {
        CALLBACKS.put(name, callback);
    }

    public static MaskCallback getCallback(String name) {
        return CALLBACKS.get(name);
    }
}
