/*
 * Decides whether spoken-feedback accessibility is active, and can hide views from accessibility.
 * isAccessibilityEnabled requires both the AccessibilityManager flag and hasSpokenFeedbackService.
 * That check finds installed spoken-feedback services and matches them against the secure
 * enabled-services setting on API 26+, or against running services on older releases. The first
 * evaluated answer goes into a static cache that all callers share. isAccessibilityEnabledSimple
 * skips both the cache and the service lookup and asks the manager for touch exploration instead.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityUtils {
    private static final String CATEGORY = "accessibility";
    private static final String FEEDBACK_CATEGORY = "android.accessibilityservice.category.FEEDBACK_SPOKEN";
    private static final String SERVICE_CLASS = "android.accessibilityservice.AccessibilityService";
    private static final int STATE_UNKNOWN = -1;
    private static final int STATE_DISABLED = 0;
    private static final int STATE_ENABLED = 1;

    /**
     * Starts as STATE_UNKNOWN and becomes STATE_ENABLED or STATE_DISABLED once an evaluation
     * finishes; no code here resets it, so the first answer holds for the life of the process.
     */
    private static int cachedState = STATE_UNKNOWN;

    /**
     * judge is accessible enable, the result is cached
     */
    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }

        // A cached answer returns before the downgrade switch is read, so changing the switch
        // after the first evaluation has no effect.
        if (cachedState == STATE_DISABLED) {
            return false;
        }

        if (cachedState == STATE_ENABLED) {
            return true;
        }

        // When the switch is on, false is returned without writing the cache, so the full check
        // runs again once the switch is off.
        boolean isDowngrade = ConfigInterface.getInterfaceImpl().getLemonBooleanValue(ConfigKey.ACESSIBILITY_DOWNGRADE, false);
        if (isDowngrade) {
            return false;
        }

        try {
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am == null) {
                // A missing manager is cached as disabled, so later calls do not retry the lookup.
                cachedState = STATE_DISABLED;
                DiagLogger.log(CATEGORY, "", "isAccessibilityEnable and am is null return false");
                return false;
            }

            boolean accessibilityEnable = am.isEnabled();
            DiagLogger.log(CATEGORY, "", StringUtils.concat(new String[]{"isAccessibilityEnable and result: ", String.valueOf(accessibilityEnable)}));

            // Despite the variable name, this is the spoken-feedback service lookup, not
            // AccessibilityManager.isTouchExplorationEnabled.
            boolean touchExplorationEnabled = hasSpokenFeedbackService(context);
            DiagLogger.log(CATEGORY, "", StringUtils.concat(new String[]{"isExploreByTouchEnable and result: ", String.valueOf(touchExplorationEnabled)}));

            // Both must hold. For example, accessibility on with no enabled spoken-feedback
            // service caches STATE_DISABLED.
            cachedState = (accessibilityEnable && touchExplorationEnabled) ? STATE_ENABLED : STATE_DISABLED;
            return accessibilityEnable && touchExplorationEnabled;
        } catch (Throwable e) {
            DiagLogger.log(CATEGORY, "", StringUtils.concat(new String[]{"isAccessibilityEnable exception and e: ", e.getMessage()}));
            // Any throwable from the manager or the service lookup is cached as disabled and is
            // not retried.
            cachedState = STATE_DISABLED;
        }

        return false;
    }

    private static boolean hasSpokenFeedbackService(Context context) {
        // API 15 and below always report false, so no query is made there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return false;
        }

        Intent intent = new Intent(SERVICE_CLASS);
        intent.addCategory(FEEDBACK_CATEGORY);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> services = pm.queryIntentServices(intent, 0);

        if (services != null && services.size() > 0) {
            // From API 26 each matching service is checked by its component id; a single enabled
            // one makes the result true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean speak = false;
                for (ResolveInfo info : services) {
                    // Builds the package/class form used by ENABLED_ACCESSIBILITY_SERVICES, such
                    // as com.example/com.example.Reader.
                    String componentName = info.serviceInfo.packageName + "/" + info.serviceInfo.name;
                    speak |= isServiceEnabled(context, componentName);
                }
                return speak;
            } else {
                List<String> runningServices = new ArrayList<>();
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager == null) {
                    return false;
                }

                // Before API 26 a service counts if any running service has the same package name,
                // so matching is by package, not by class.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    runningServices.add(service.service.getPackageName());
                }

                boolean speak = false;
                for (ResolveInfo info : services) {
                    speak |= runningServices.contains(info.serviceInfo.packageName);
                }
                return speak;
            }
        }

        return false;
    }

    private static boolean isServiceEnabled(Context context, String serviceId) {
        // The setting is a colon-separated list of component ids; null means no service is
        // enabled.
        String str = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (null == str) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(str);

        while (splitter.hasNext()) {
            String s = splitter.next();
            // The match is case-insensitive and against the full id, so a bare package name never
            // matches.
            if (s.equalsIgnoreCase(serviceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uncached variant: true only when accessibility and touch exploration are both on; a null
     * context, a missing manager or an exception gives false.
     */
    public static boolean isAccessibilityEnabledSimple(Context context) {
        if (context == null) {
            return false;
        }

        try {
            // Query both the accessibility manager and if touch exploration is enabled.
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager != null) {
                boolean accessibilityEnabled = manager.isEnabled();
                boolean touchExplorationEnabled = manager.isTouchExplorationEnabled();
                return accessibilityEnabled && touchExplorationEnabled;
            }
        } catch (Exception e) {
            DiagLogger.log(CATEGORY, "", StringUtils.concat(new String[]{"isAccessibilityEnableSimpleWay exception: ", e.getMessage()}));
        }

        return false;
    }

    public static void setNotImportantForAccessibility(View view) {
        if (view == null) {
            return;
        }

        // setImportantForAccessibility exists from API 16; on older releases the view is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }
}
