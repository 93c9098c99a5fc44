/*
 * Decides whether a runtime permission request should be refused because the app is in the
 * background, and if so denies it on the caller's behalf. denyBackgroundPermissionRequest first
 * checks the background state through isAppInBackground. It then reads a permission list from the
 * "general" config group: "*" blocks every request, an empty or absent value blocks only fine and
 * coarse location, and any other value is a comma-separated list of permissions to block. A
 * blocked request is counted if it includes a location permission, its listener gets onDenied, and
 * the method returns true. Every other path, including any thrown error, returns false.
 */
package unnamed;

import android.Manifest;
import android.text.TextUtils;

import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.statistics.Statistics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * android后台请求权限拦截
 */
public class BackgroundPermissionGuard {

    private static final String PERMISSION_GROUP = "permission";
    private static final String LOCATION_REQUEST_COUNT_EVENT = "bg_req_location_permission_cnt";
    private static final String BG_NOT_ALLOW_PERMISSIONS_KEY = "bg_not_allow_request_permissions_android";
    private static final String FIX_BG_PERMISSION_METHOD_KEY = "fix_bg_permission_method_android";

    /**
     * Returns true at the first entry equal to fine or coarse location; null entries simply fail
     * the equals and are passed over.
     */
    private static boolean containsLocationPermission(String[] permissions) {
        for (String permission : permissions) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean denyBackgroundPermissionRequest(final String className, final String[] permissions, final PermissionListener permissionListener) {
        // Null or empty arrays return false before any state or config is read, so nothing is
        // logged for them.
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        try {
            if (isAppInBackground()) {
                DiagLogger.log(PERMISSION_GROUP, PERMISSION_GROUP, "in background request permission, " + className);

                boolean need2Check = false;
                String configV = getLemonStringValue(BG_NOT_ALLOW_PERMISSIONS_KEY, null);
                if ("*".equals(configV)) {
                    need2Check = true;
                } else {
                    List<String> needCheckList = new ArrayList<String>();
                    if (TextUtils.isEmpty(configV)) {
                        needCheckList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        needCheckList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    } else {
                        // Example: with
                        // "android.permission.CAMERA,android.permission.RECORD_AUDIO", a request
                        // holding CAMERA is blocked. split does not trim, so a value such as "a,
                        // b" holds " b", which never matches a real permission name.
                        String[] checks = configV.split(",");
                        needCheckList.addAll(Arrays.asList(checks));
                    }
                    //在配置中
                    for (String permission : permissions) {
                        // Empty entries in the request are skipped, and the first entry found in
                        // the list is enough to block the whole request.
                        if (TextUtils.isEmpty(permission)) {
                            continue;
                        }
                        if (needCheckList.contains(permission)) {
                            need2Check = true;
                            break;
                        }
                    }
                }
                if (need2Check) {
                    // Only requests that include location are counted, even when the config blocks
                    // other permissions. The count goes in with the class name and a value of 1.0.
                    if (containsLocationPermission(permissions)) {
                        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
                        if (statistics != null) {
                           statistics.commitCountEvent(PERMISSION_GROUP, LOCATION_REQUEST_COUNT_EVENT, className, 1.0);
                        }
                    }

                    if (permissionListener != null) {
                        // setDisableDefaultAction(true) is applied before onDenied, so the flag is
                        // already set when onDenied runs.
                        if (permissionListener instanceof PermissionCallback) {
                            ((PermissionCallback) permissionListener).setDisableDefaultAction(true);
                        }
                        permissionListener.onDenied();
                    }
                    return true;
                }
            }
        } catch (Throwable t) {
            // Errors from the lifecycle, config or statistics lookups are only logged, and the
            // method falls through to false, so the request is not blocked.
            DiagLogger.log(PERMISSION_GROUP, PERMISSION_GROUP, "requestPermissions check location, error=" + t.getMessage());
        }
        return false;
    }

    private static boolean isAppInBackground() {
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        // Defaults to true, also when no module interface exists; the lifecycle monitor alone then
        // decides. When false, AppUtils must also report not foreground. A missing monitor counts
        // as foreground.
        boolean fixBackgroundRequestMethod = getLemonBooleanValue(FIX_BG_PERMISSION_METHOD_KEY);

        if (fixBackgroundRequestMethod) {
            return lifecycleMonitor != null && lifecycleMonitor.isBackground();
        }
        return lifecycleMonitor != null && lifecycleMonitor.isBackground() && (!AppUtils.isForeground(Doraemon.getContext()));
    }

    /**
     * Returns defaultValue when no MainModuleInterface implementation exists; otherwise returns
     * the module's answer under the "general" group.
     */
    private static String getLemonStringValue(String name, String defaultValue) {
        String value = defaultValue;
        MainModuleInterface moduleInterface = MainModuleInterface.getInterfaceImpl();
        if (moduleInterface != null) {
            value = moduleInterface.getLemonStringValue("general", name, defaultValue);
        }
        return value;
    }

    /**
     * Unlike the string lookup, this has a fixed default of true, used both when the module is
     * missing and as the fallback handed to it.
     */
    private static boolean getLemonBooleanValue(String name) {
        boolean value = true;
        MainModuleInterface moduleInterface = MainModuleInterface.getInterfaceImpl();
        if (moduleInterface != null) {
            value = moduleInterface.getLemonBooleanValue("general", name, value);
        }
        return value;
    }
}
