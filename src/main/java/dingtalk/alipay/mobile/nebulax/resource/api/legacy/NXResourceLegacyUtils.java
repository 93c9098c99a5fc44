/*
 * Converts between the resource module's types and the older app-center types, and finds a
 * LegacyProvider through RVProxy for the calls that only the older center serves. Each converter
 * returns null for a null input, so callers can chain them without checks.
 */
package dingtalk.alipay.mobile.nebulax.resource.api.legacy;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.UpdateAppCallback;

import dingtalk.alipay.mobile.nebula.appcenter.api.H5UpdateAppParam;
import dingtalk.alipay.mobile.nebula.appcenter.model.AppInfo;
import dingtalk.alipay.mobile.nebula.appcenter.model.AppReq;
import dingtalk.alipay.mobile.nebula.callback.H5UpdateAppCallback;

import java.util.List;
import java.util.Map;

/**
 * Bridges the older app-center API to the resource module: app infos in the older form, update
 * callbacks, and the older app center for what only it answers.
 */
public class NXResourceLegacyUtils {

    /**
     * What only the older app center answers.
     */
    public interface LegacyProvider {
        AppReq makeAppReq(H5UpdateAppParam param);

        Map<String, String> getExtra(String appId, String version);

        String getConfigExtra(String appId);

        void showOfflinePage(String url, Bundle bundle);

        void getAppFromServerWhenAppIsEmpty(String appId);

        void offlineFromOpenPlat(String appId);

        boolean enableMultiProcess(String appId, Bundle bundle);

        void clearResourceAppCache();

        boolean isSmallProgramFromOpenPlat(String appId);

        Map<String, String> queryAllH5AppVersionFromAppCenter();
    }

    /**
     * Returns whatever RVProxy holds for the LegacyProvider interface; nothing here caches or
     * checks the result.
     */
    public static LegacyProvider getLegacyProvider() {
        return RVProxy.get(LegacyProvider.class);
    }

    /**
     * Id and version are copied directly; package_url and vhost are set only when the model
     * carries an AppInfoModel, and otherwise keep AppInfo's defaults.
     */
    public static AppInfo toAppInfo(AppModel appModel) {
        if (appModel == null) {
            return null;
        }
        AppInfo appInfo = new AppInfo();
        appInfo.app_id = appModel.getAppId();
        appInfo.version = appModel.getAppVersion();
        if (appModel.getAppInfoModel() != null) {
            appInfo.package_url = appModel.getAppInfoModel().getPackageUrl();
            appInfo.vhost = appModel.getAppInfoModel().getVhost();
        }
        return appInfo;
    }

    /**
     * Wraps the older callback so the resource module can report to it; the app list and the error
     * reason are dropped, and only a success flag is passed on.
     */
    public static UpdateAppCallback toUpdateCallback(final H5UpdateAppCallback callback) {
        if (callback == null) {
            return null;
        }
        return new UpdateAppCallback() {
            @Override
            public void onSuccess(List<AppModel> apps) {
                // The second argument is false on both paths.
                callback.onResult(true, false);
            }

            @Override
            public void onError(String reason) {
                callback.onResult(false, false);
            }
        };
    }
}
