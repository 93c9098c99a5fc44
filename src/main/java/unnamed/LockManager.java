package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The app lock rests on the device's own lock: it is available when the device has a secure lock
 * screen, and a verification passes while the device is unlocked by its owner.
 */
public class LockManager {
    public static final int FAILURE_UNAVAILABLE = 1;
    public static final int FAILURE_LOCKED = 2;

    private static final LockManager INSTANCE = new LockManager();

    private volatile boolean verifiedOnce;

    public static LockManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        KeyguardManager keyguard = keyguard(AppContextProvider.get());
        return keyguard != null && keyguard.isDeviceSecure();
    }

    public void verifyIfLocked(Context context, LockListener listener) {
        verify(context, listener, false);
    }

    /** force: verify even when an earlier verifyOnce already passed. */
    public void verify(Context context, LockListener listener, boolean force) {
        KeyguardManager keyguard = keyguard(context);
        if (keyguard == null || !keyguard.isDeviceSecure()) {
            listener.onFailure(FAILURE_UNAVAILABLE);
        } else if (keyguard.isDeviceLocked()) {
            listener.onFailure(FAILURE_LOCKED);
        } else {
            verifiedOnce = true;
            listener.onSuccess();
        }
    }

    /** Passes at once when this process already verified; else verifies. */
    public void verifyOnce(Context context, LockListener listener) {
        if (verifiedOnce) {
            listener.onSuccess();
        } else {
            verify(context, listener, false);
        }
    }

    private static KeyguardManager keyguard(Context context) {
        return context == null ? null : (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }
}
