/*
 * Checks whether a context holds every permission in a list, and asks for missing ones through
 * PermissionRequester, passing its granted and denied outcomes to a PermissionCallback. An empty
 * list counts as held.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: whether all are held, and asking for them (through PermissionRequester).
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The callback must not be null, because whichever outcome arrives calls a method on it. The
     * request code argument is not passed to PermissionRequester.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, final PermissionCallback callback) {
        PermissionRequester.request(activity, permissions).onGranted(new Runnable() {
            @Override
            public void run() {
                callback.grant();
            }
        }).onDenied(new Runnable() {
            @Override
            public void run() {
                callback.onDenied();
            }
        }).start();
    }
}
