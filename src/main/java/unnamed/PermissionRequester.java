/*
 * Checks the requested permissions and, when any is missing, opens DevicePermissionActivity with a
 * fresh request code under which a result listener is registered in PermissionResultDispatcher. A
 * result dispatched for that code chooses between the onGranted and onDenied actions. Set both
 * actions before start: when every permission is already held, start runs onGranted at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.alibaba.alimeeting.uisdk.permission.DevicePermissionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions: runs onGranted at once when all are held, else opens
 * DevicePermissionActivity to ask and runs onGranted or onDenied with its result.
 */
public final class PermissionRequester {

    /**
     * Shared by every requester, so concurrent requests get distinct codes. incrementAndGet runs
     * before the value is read, so the first request uses 0x7101.
     */
    private static final AtomicInteger NEXT_REQUEST_CODE = new AtomicInteger(0x7100);

    private final Activity activity;
    private final String[] permissions;
    private Runnable onGranted;
    private Runnable onDenied;

    private PermissionRequester(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static PermissionRequester request(Activity activity, String[] permissions) {
        return new PermissionRequester(activity, permissions);
    }

    public PermissionRequester onGranted(Runnable onGranted) {
        this.onGranted = onGranted;
        return this;
    }

    public PermissionRequester onDenied(Runnable onDenied) {
        this.onDenied = onDenied;
        return this;
    }

    public void start() {
        // An empty permission array counts as all granted, so onGranted runs without opening the
        // activity.
        if (allGranted()) {
            run(onGranted);
            return;
        }
        // Each start that must ask takes a new code. PermissionResultDispatcher.dispatch removes
        // the listener when it hands a result over, so each listener is called at most once.
        int requestCode = NEXT_REQUEST_CODE.incrementAndGet();
        PermissionResultDispatcher.register(requestCode, new PermissionResultDispatcher.Listener() {
            @Override
            public void onResult(String[] asked, int[] grantResults) {
                // A result counts as granted only when there is one entry per requested permission
                // and every entry is PERMISSION_GRANTED. For example, an empty result array for
                // two requested permissions gives denied.
                boolean granted = grantResults.length == permissions.length;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                run(granted ? onGranted : onDenied);
            }
        });
        // The extra takes an ArrayList, so the array is copied into one. The request code travels
        // in the same intent.
        activity.startActivity(new Intent(activity, DevicePermissionActivity.class)
                .putStringArrayListExtra(DevicePermissionActivity.EXTRA_PERMISSIONS, new ArrayList<>(Arrays.asList(permissions)))
                .putExtra(DevicePermissionActivity.EXTRA_REQUEST_CODE, requestCode));
    }

    private boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the action only if it is set; a missing action is skipped.
     */
    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
