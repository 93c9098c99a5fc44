package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The app's services to its modules: event log, switches and config values, number settings, and
 * the check of a permission request (true: the request is refused and the listener told).
 */
public abstract class AppService {
    public abstract void logEvent(String group, String code, String content);

    public abstract boolean getSwitch(String switchKey, boolean defaultValue);

    public abstract boolean getContactConfigSwitch(String switchKey, boolean defaultValue);

    public abstract String getStringConfig(String stringConfigKey, String defaultValue);

    public abstract boolean getBooleanConfig(String groupName, String key, boolean defaultValue);

    public abstract String getStringConfigWithDefault(String groupName, String key, String defaultValue);

    public abstract long getLongConfig(String key, long defaultValue);

    public abstract void putLongConfig(String key, long value);

    public abstract boolean requestFragmentPermissions(Fragment fragment, String[] permissionList, PermissionListener permissionListener);

    public abstract boolean requestActivityPermissions(Activity activity, String[] permissionList, PermissionListener permissionListener);
}
