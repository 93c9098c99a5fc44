/*
 * Imports the preset app records into app info storage at most once per client version. It also
 * reads preset package versions. handlePresetData continues only when the network proxy's gateway
 * URL equals one fixed value and the client version saved in shared preferences differs from the
 * current one. It then saves the current version and stores every preset AppModel from
 * RVResourcePresetProxy through AppInfoStorage. getPresetVersion is independent of that flow.
 */
package dingtalk.alipay.mobile.nebulax.resource.biz.receiver;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourcePresetProxy;

import dingtalk.alipay.mobile.nebulax.resource.api.NXResourceNetworkProxy;
import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceSharedPref;
import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceUtils;
import dingtalk.alipay.mobile.nebulax.resource.storage.dbdao.AppInfoStorage;

import java.util.Map;

/**
 * 预置包信息处理类<br>
 */
public class PresetUtil {

    private static final String LOG_TAG = "NebulaX.AriverRes:PresetUtil";

    /**
     * Shared-preference key that holds the client version whose preset data was last handled.
     */
    private static final String LAST_PRESET_VERSION_KEY = "NX_KEY_LAST_HANDLE_PRESET_VERSION";

    /**
     * A different gateway always gives false. Otherwise a missing stored version gives true, e.g.
     * stored "1.0" with current "1.1" gives true, and stored "1.1" with current "1.1" gives false.
     */
    private static boolean isPresetHandleNeeded() {
        String gwUrl = RVProxy.get(NXResourceNetworkProxy.class).getGatewayUrl();
        if (!"https://mobilegw.alipay.com/mgw.htm".equals(gwUrl)) {
            RVLogger.d(LOG_TAG, "not handle preset data for not gwUrl: " + gwUrl);
            return false;
        }
        String lastHandleVersion = NXResourceSharedPref.getString(LAST_PRESET_VERSION_KEY, null);
        String currentVersion = NXResourceUtils.getClientVersion();
        // TextUtils.isEmpty covers both a missing key (default null) and an empty stored string.
        if (TextUtils.isEmpty(lastHandleVersion)) {
            NXResourceSharedPref.putString(LAST_PRESET_VERSION_KEY, currentVersion);
            return true; //first run! need to do preset data handling
        } else {
            if (TextUtils.equals(lastHandleVersion, currentVersion)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static void handlePresetData() {
        if (!isPresetHandleNeeded()) {
            RVLogger.d(LOG_TAG, "this version already handled preset data!");
            return;
        }
        // The version is written before any saving, so once this point is passed the same client
        // version is treated as handled even if the proxy or its map is null.
        NXResourceSharedPref.putString(LAST_PRESET_VERSION_KEY, NXResourceUtils.getClientVersion());
        RVLogger.d(LOG_TAG, "handle preset data");
        RVResourcePresetProxy resourcePresetProxy = RVProxy.get(RVResourcePresetProxy.class);
        if (resourcePresetProxy != null) {
            Map<String, AppModel> presetInfos = resourcePresetProxy.getPresetAppInfos();
            if (presetInfos != null) {
                savePresetApps(presetInfos);
            }
        }
    }

    public static String getPresetVersion(String appId) {
        String version = null;
        RVResourcePresetProxy resourcePresetProxy = RVProxy.get(RVResourcePresetProxy.class);
        // Returns null when the proxy has no package map or no entry for this appId.
        Map<String, RVResourcePresetProxy.PresetPackage> presetPackageMap = resourcePresetProxy.getPresetPackage();
        if (presetPackageMap != null) {
            RVResourcePresetProxy.PresetPackage presetPackage = presetPackageMap.get(appId);
            if (presetPackage != null) {
                version = presetPackage.getVersion();
            }
        }
        return version;
    }

    private static void savePresetApps(Map<String, AppModel> presetAppResMap) {
        if (presetAppResMap == null) {
            return;
        }
        long start = System.currentTimeMillis();
        AppInfoStorage appInfoStorage = AppInfoStorage.getInstance();
        // All preset models are stored in one list call, and the time it takes is logged.
        appInfoStorage.saveAppInfoList(presetAppResMap.values(), true);
        long cost = System.currentTimeMillis() - start;
        RVLogger.d(LOG_TAG, "handlePresetInfos cost " + cost);
    }
}
