/*
 * Asks the user for the runtime permissions passed in the launching intent's KEY_INPUT_PERMISSIONS
 * extra and reports the outcome through a static callback. setCallback must be called before the
 * activity starts. If there is no callback or no permission array, the activity finishes without
 * asking.
 */
package com.obvivex.permission;

import android.app.Activity;
import android.os.Bundle;

public final class PermissionActivity extends Activity {
    /**
     * Static, so one callback serves every instance and stays set until it is replaced.
     */
    private static PermissionResultCallback callback;

    public interface PermissionResultCallback {
        void onPermissionsResult(String[] permissions, int[] grantResults);
    }

    public static void setCallback(PermissionResultCallback newCallback) {
        callback = newCallback;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String[] permissions = getIntent().getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        if (callback == null || permissions == null) {
            finish();
        } else {
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallback permissionResultCallback = callback;
        if (permissionResultCallback != null) {
            permissionResultCallback.onPermissionsResult(permissions, grantResults);
        }
        finish();
    }
}
