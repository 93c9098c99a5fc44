package unnamed;

import android.app.Activity;

/**
 * Outcome of a LockManager verification.
 */
public interface LockListener {
    void onSuccess();

    void onResult(int resultCode, Activity activity);

    void onFailure(int failureCode);
}
