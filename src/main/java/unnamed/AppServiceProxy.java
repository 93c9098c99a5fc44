/*
 * Implements the AppService hooks by forwarding each call to an app-wide facility: diagnostic
 * logging, switch lookups, string, boolean and long configuration reads, and long configuration
 * writes. Grouped boolean and string configs come from GaeaConfigInterface, contact switches from
 * ContactInterface, and long values are both read and written through LongConfigStore. The two
 * permission methods only decide whether to block a request. They pass the requesting class name
 * to BackgroundPermissionGuard and return its verdict. A null fragment or activity returns false
 * without consulting the guard, the same value the guard gives for a request it lets through.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;

public class AppServiceProxy extends AppService {

    @Override
    public void logEvent(String group, String code, String content) {
        DiagLogger.log(group, code, content);
    }

    @Override
    public boolean getSwitch(String switchKey, boolean defaultValue) {
        return SwitchManager.getInstance().getSwitch(switchKey, defaultValue);
    }

    @Override
    public boolean getContactConfigSwitch(String switchKey, boolean defaultValue) {
        // The third argument is always true here; its meaning lies in ContactInterface.
        return ContactInterface.getInterfaceImpl().getConfigSwitch(switchKey, defaultValue, true);
    }

    /**
     * 获取配置信息
     */
    @Override
    public String getStringConfig(String stringConfigKey, String defaultValue) {
        return ConfigManager.getInstance().getString(stringConfigKey, defaultValue);
    }

    @Override
    public boolean getBooleanConfig(String groupName, String key, boolean defaultValue) {
        return GaeaConfigInterface.getInterfaceImpl().getBooleanValue(groupName, key, defaultValue);
    }

    @Override
    public String getStringConfigWithDefault(String groupName, String key, String defaultValue) {
        return GaeaConfigInterface.getInterfaceImpl().getStringValue(groupName, key, defaultValue);
    }

    @Override
    public long getLongConfig(String key, long defaultValue) {
        return LongConfigStore.get(key, defaultValue);
    }

    @Override
    public void putLongConfig(String key, long value) {
        LongConfigStore.put(key, value);
    }

    @Override
    public boolean requestFragmentPermissions(Fragment fragment, String[] permissionList, PermissionListener permissionListener) {
        if (fragment == null) {
            return false;
        }
        // The runtime class name, for example a Fragment subclass rather than Fragment itself, is
        // what the guard writes to the diagnostic log and passes to the location statistics event.
        return BackgroundPermissionGuard.denyBackgroundPermissionRequest(fragment.getClass().getName(), permissionList, permissionListener);
    }

    @Override
    public boolean requestActivityPermissions(Activity activity, String[] permissionList, PermissionListener permissionListener) {
        if (activity == null) {
            return false;
        }
        // Same path as the fragment variant; only the source of the class name differs.
        return BackgroundPermissionGuard.denyBackgroundPermissionRequest(activity.getClass().getName(), permissionList, permissionListener);
    }

}
