package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The answer to a permission request: grant() when granted; on a denial the default action opens
 * the app's settings page, so the user can grant it there, unless the default action is disabled.
 */
public abstract class PermissionCallback implements PermissionListener {
    private boolean disableDefaultAction;

    public abstract void grant();

    public void setDisableDefaultAction(boolean disable) {
        this.disableDefaultAction = disable;
    }

    @Override
    public void onDenied() {
        if (disableDefaultAction) {
            return;
        }
        Context context = AppContext.get();
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
