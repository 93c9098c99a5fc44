// Stand-in for the mini-app container's (the maker's, not fetched) resource helpers: the app
// context and version, config switches (none set here: defaults), and app-info updates, which the
// app-info store (RVAppInfoManager) fetches from the gateway.
package dingtalk.alipay.mobile.nebulax.resource.api.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.ariver.resource.api.prepare.UpdateAppCallback;

import java.util.Set;

import standin.nebula.AppStore;
import unnamed.AppContextHolder;

public class NXResourceUtils {
    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getClientVersion() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getConfig(String key) {
        return null;
    }

    public static boolean isSwitchEnabledForApp(String key, String appId, boolean defValue) {
        return defValue;
    }

    public static void updateApp(Set<String> appIds, boolean forceRpc, boolean sync, boolean downloadAmr, UpdateAppCallback callback) {
        AppStore.get().update(appIds, callback);
    }

    public static void updateAllApps(boolean forceRpc) {
        AppStore.get().update(null, null);
    }
}
