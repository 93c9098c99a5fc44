/*
 * Implements the older H5AppProvider interface on top of the RVAppInfoManager and
 * RVResourceManager proxies. Most methods look up an AppModel by app id, plus version where given,
 * through a LegacyAppInfoQuery. When nothing is found they return null, false or an empty string.
 * Otherwise they read a field from the model or hand it to the resource manager to install,
 * download or test availability. Titles, descriptions, icons and slogans come from the
 * NXResourceBizProxy entry info. Several methods forward to
 * NXResourceLegacyUtils.getLegacyProvider(), and a few return fixed values.
 */
package dingtalk.alipay.mobile.nebulax.resource.api.legacy;

import android.os.Bundle;

import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;

import dingtalk.alipay.mobile.nebula.appcenter.api.H5UpdateAppParam;
import dingtalk.alipay.mobile.nebula.appcenter.download.H5DownloadCallback;
import dingtalk.alipay.mobile.nebula.appcenter.model.AppInfo;
import dingtalk.alipay.mobile.nebula.appcenter.model.AppReq;
import dingtalk.alipay.mobile.nebula.callback.H5AppInstallCallback;
import dingtalk.alipay.mobile.nebula.provider.H5AppProvider;
import dingtalk.alipay.mobile.nebulax.resource.api.NXResourceBizProxy;
import dingtalk.alipay.mobile.nebulax.resource.api.appinfo.AppInfoUtil;
import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceUtils;

import java.util.Collections;
import java.util.Map;

/**
 * 兼容H5AppProvider的代码逻辑
 *
 */
public class H5AppProviderLegacy implements H5AppProvider {

    /**
     * Stays null until the first getAppInfoManager call; code reads it only through that getter.
     */
    private RVAppInfoManager appInfoManager;
    /**
     * Stays null until the first getResourceManager call; code reads it only through that getter.
     */
    private RVResourceManager resourceManager;

    /**
     * Fetches the proxy from RVProxy on first use and reuses the cached instance afterwards.
     */
    private RVAppInfoManager getAppInfoManager() {
        if (appInfoManager == null) {
            appInfoManager = RVProxy.get(RVAppInfoManager.class);
        }
        return appInfoManager;
    }

    /**
     * Same lazy fetch-and-cache pattern as getAppInfoManager, but public.
     */
    public RVResourceManager getResourceManager() {
        if (resourceManager == null) {
            resourceManager = RVProxy.get(RVResourceManager.class);
        }
        return resourceManager;
    }

    @Override
    public void updateApp(H5UpdateAppParam param) {
        // A null param does nothing, and no callback is invoked.
        if (param == null) {
            return;
        }
        // Passes the app ids from the map's key set, or null when there is no map. The forceRpc
        // flag fills both boolean arguments that follow the id set. The legacy update callback is
        // converted by toUpdateCallback.
        NXResourceUtils.updateApp(param.getAppMap() != null ? param.getAppMap().keySet() : null,
                param.isForceRpc(), param.isForceRpc(), param.isDownLoadAmr(), NXResourceLegacyUtils.toUpdateCallback(param.getUpdateCallback()));
    }

    @Override
    public AppReq makeAppReq(H5UpdateAppParam param){
        return NXResourceLegacyUtils.getLegacyProvider().makeAppReq(param);
    }

    @Override
    public String getInstallPath(String appId, String version) {
        // Uses a plain AppInfoQuery rather than LegacyAppInfoQuery. An install path is returned
        // only when a model exists for that exact id and version; otherwise the result is null.
        AppModel appModel = getAppInfoManager().getAppModel(AppInfoQuery.make(appId).version(version));
        if (appModel != null){
            return getResourceManager().getInstallPath(appModel);
        }
        return null;
    }

    @Override
    public String getVersion(String appId) {
        // Looks up by id alone, so the version comes from whichever app info the manager returns
        // for that id.
        AppInfoModel appInfoModel = getAppInfoManager().getAppInfoModel(new LegacyAppInfoQuery(appId));
        if(appInfoModel != null){
            return appInfoModel.getVersion();
        }
        return null;
    }

    @Override
    public String getH5AppCdnBaseUrl(String appId, String appVersion) {
        // appVersion plays no part in the lookup; the result is the model's fallback base URL.
        AppInfoModel appInfoModel = getAppInfoManager().getAppInfoModel(new LegacyAppInfoQuery(appId));
        if (appInfoModel != null) {
            return appInfoModel.getFallbackBaseUrl();
        }
        return null;
    }

    @Override
    public String getVhost(String appId, String appVersion) {
        // appVersion plays no part in the lookup; the vhost comes from the app info found by id.
        AppInfoModel appInfoModel = getAppInfoManager().getAppInfoModel(new LegacyAppInfoQuery(appId));
        if (appInfoModel != null) {
            return appInfoModel.getVhost();
        }
        return null;
    }

    /**
     * groupId plays no part. Unlike getAppInfo, this passes the model to toAppInfo even when the
     * lookup found nothing, so toAppInfo's null handling decides the result.
     */
    public AppInfo queryAppInfo(String appId, String groupId, String version) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        return NXResourceLegacyUtils.toAppInfo(appModel);
    }

    @Override
    public AppInfo getAppInfo(String appId, String version) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        if (appModel != null) {
            return NXResourceLegacyUtils.toAppInfo(appModel);
        }
        return null;
    }

    @Override
    public AppInfo getAppInfo(String appId) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId));
        if (appModel != null) {
            return NXResourceLegacyUtils.toAppInfo(appModel);
        }

        return null;
    }

    @Override
    public boolean hasPackage(String appId, String version) {
        // True as soon as app info exists for the id and version, whether or not the package is
        // installed; see isInstalled for the resource check.
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        return appModel != null;
    }

    @Override
    public boolean isInstalled(String appId, String version) {
        // Same check as isAvailable: a found model is handed to the resource manager, and a
        // missing one gives false.
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        if (appModel != null){
            return getResourceManager().isAvailable(appModel);
        }
        return false;
    }

    @Override
    public Map<String, String> getExtra(String appId, String version) {
        return NXResourceLegacyUtils.getLegacyProvider().getExtra(appId, version);
    }

    @Override
    public String getExtraJo(String appId, String version) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        // Returns the JSON text of extendInfos, or null when either the model or its extendInfos
        // is missing.
        if (appModel != null && appModel.getExtendInfos() != null){
            return appModel.getExtendInfos().toString();
        }
        return null;
    }


    @Override
    public void installApp(String appId, String version) {
        // A missing model is ignored silently, and the install runs with no callback.
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        if (appModel != null){
            getResourceManager().installApp(appModel, null);
        }
    }

    @Override
    public void installApp(String appId, String version, final H5AppInstallCallback callback) {
        // Adapts the callback: installed is forwarded, the second argument is always false, and
        // the target path is dropped.
        PackageInstallCallback installCallback = null;
        if (callback != null){
            installCallback = new PackageInstallCallback(){
                @Override
                public void onResult(boolean installed, String targetPath) {
                    callback.onResult(installed, false);
                }
            };
        }
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        if (appModel != null){
            getResourceManager().installApp(appModel, installCallback);
        }else if(installCallback != null){
            installCallback.onResult(false, "");
        }
    }

    @Override
    public void installApp(String appId, String version, boolean pushDownload) {
        // pushDownload plays no part; this behaves like the two-argument installApp.
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        if (appModel != null){
            getResourceManager().installApp(appModel, null);
        }
    }

    @Override
    public void downloadApp(String appId, String version) {
        // Delegates with no callback and a null scene, so fullRpc below is false.
        downloadApp(appId, version, null, null);
    }

    @Override
    public void downloadApp(String appId, String version, H5DownloadCallback callback) {
        // Delegates with a null scene, so fullRpc below is false.
        downloadApp(appId, version, callback, null);
    }

    @Override
    public void downloadApp(String appId, String version, final H5DownloadCallback callback, String scene) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        // With no model, the download is not started and the callback gets error code 0 with a
        // fixed message.
        if(appModel == null){
            if(callback != null){
                callback.onFailed(null, 0, "nxInfo == null");
            }
            return;
        }
        // True only for these five exact scene strings. For example, "net_change" gives true,
        // while a null or any other scene gives false.
        boolean fullRpc = "full_rpc_scene".equals(scene)
                || "sync_scene".equals(scene)
                || "user_leave_hint_scene".equals(scene)
                || "auto_login".equals(scene)
                || "net_change".equals(scene); //net_change场景强制rpc
        // Adapts the package callback to the legacy one. URLs and the zip path are not passed on,
        // so onFinish always reports (null, null).
        getResourceManager().downloadApp(appModel, fullRpc, new PackageDownloadCallback() {
            @Override
            public void onCancel(String urlString) {
                if (callback != null) {
                    callback.onCancel(null);
                }
            }

            @Override
            public void onFinish(String downloadZipPath) {
                if (callback != null) {
                    callback.onFinish(null, null);
                }
            }

            @Override
            public void onFailed(String urlString, int error, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(null, error, errorMessage);
                }
            }

            // Prepare and progress events are not forwarded to the legacy callback.
            @Override
            public void onPrepare(String urlString) {

            }

            @Override
            public void onProgress(String urlString, int progress) {

            }
        });
    }

    @Override
    public boolean isAvailable(String appId, String version) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        if (appModel != null){
            return getResourceManager().isAvailable(appModel);
        }
        return false;
    }

    @Override
    public boolean isOffline(String appId) {
        // With no biz proxy the app counts as online. With a proxy, a missing entry counts as
        // offline.
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        if (bizProxy == null) return false;
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        return entryInfo == null || entryInfo.isOffline;
    }

    @Override
    public boolean isNebulaApp(String appId) {
        // The answer comes entirely from the biz proxy.
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        return bizProxy.isNebulaApp(appId);
    }


    @Override
    public Map<String, String> syncAppManage() {
        // Always returns the immutable empty map from Collections.emptyMap.
        return Collections.emptyMap();
    }

    @Override
    public String getWalletVersion(String appId) {
        // Same lookup as getWalletConfigNebulaVersion; both return getWalletConfigVersion for the
        // id.
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        return bizProxy.getWalletConfigVersion(appId);
    }

    @Override
    public String getWalletConfigNebulaVersion(String appId) {
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        return bizProxy.getWalletConfigVersion(appId);
    }

    /**
     * Fixed answer for every id.
     */
    @Override
    public boolean isRNApp(String appId) {
        return false;
    }

    @Override
    public boolean isResourceApp(String appId) {
        return false;
    }

    /**
     * Reports every id as an H5 app, whether or not any app info exists.
     */
    @Override
    public boolean isH5App(String appId) {
        return true;
    }

    @Override
    public boolean isH5TinyApp(String appId) {
        // True only when app info exists and its extendInfos appChannel equals 4; isXiaoChengXu
        // applies the identical test.
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId));
        return appModel != null && JSONUtils.getInt(appModel.getExtendInfos(), "appChannel") == 4;
    }

    @Override
    public boolean isXiaoChengXu(String appId) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId));
        return appModel != null && JSONUtils.getInt(appModel.getExtendInfos(), "appChannel") == 4;
    }

    @Override
    public String getDownloadLocalPath(String appId, String version) {
        // Always null; no local download path is tracked here.
        return null;
    }

    @Override
    public String getAppName(String appId) {
        // Title from the entry info, or an empty string when there is none.
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        return entryInfo != null ? entryInfo.title : "";
    }

    @Override
    public String getAppName(String appId, String appVersion) {
        // appVersion plays no part; same result as getAppName(appId).
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        return entryInfo != null ? entryInfo.title : "";
    }

    @Override
    public String getAppDesc(String appId) {
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        // Empty string when no entry info exists.
        return entryInfo != null ? entryInfo.desc : "";
    }

    @Override
    public String getIconUrl(String appId) {
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        return entryInfo != null ? entryInfo.iconUrl : "";
    }

    @Override
    public String getIconUrl(String appId, String appVersion) {
        // appVersion plays no part; same icon as getIconUrl(appId).
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        return entryInfo != null ? entryInfo.iconUrl : "";
    }

    @Override
    public String getWalletIconUrl(String appId) {
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        return entryInfo != null ? entryInfo.iconUrl : "";
    }

    @Override
    public String getWalletAppName(String appId) {
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        return entryInfo != null ? entryInfo.title : "";
    }

    @Override
    public String getWalletAppDesc(String appId) {
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        // The wallet description is the entry's slogan, not its desc field; the result is empty
        // when no entry exists.
        return entryInfo != null ? entryInfo.slogan : "";
    }

    @Override
    public int getLocalReport(String appId, String version) {
        // Always 0.
        return 0;
    }

    @Override
    public String getPackageNick(String appId) {
        // Returns the developer version of the latest app info for the id, or null when the model
        // or its app info model is missing.
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId));//no version
        if (appModel != null && appModel.getAppInfoModel() != null){
            return appModel.getAppInfoModel().getDeveloperVersion();
        }
        return null;
    }

    @Override
    public String getPackageNick(String appId, String version) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId).version(version));
        if (appModel != null && appModel.getAppInfoModel() != null){
            return appModel.getAppInfoModel().getDeveloperVersion();
        }
        return null;
    }

    @Override
    public JSONObject getlaunchParams(String appId) {
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId));
        // Launch params of the container info; null when the model or its container info is
        // missing.
        if (appModel != null && appModel.getContainerInfo() != null){
            return appModel.getContainerInfo().getLaunchParams();
        }
        return null;
    }

    @Override
    public long getPackageSize(String appId, String appVersion) {
        // Always 0.
        return 0;
    }

    @Override
    public String getConfigExtra(String appId) {
        return NXResourceLegacyUtils.getLegacyProvider().getConfigExtra(appId);
    }

    @Override
    public String getThirdPlatform(String appId, String version) {
        return null;
    }

    @Override
    public boolean isAutoInstall(String appId, String version) {
        return false;
    }

    @Override
    public String getScene(String appId, String version) {
        // version plays no part; reads the "scene" string from extendInfos of the model found by
        // id.
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId));
        if (appModel != null && appModel.getExtendInfos() != null){
            return JSONUtils.getString(appModel.getExtendInfos(), "scene");
        }
        return null;
    }

    @Override
    public String getSubUrl(String appId, String version) {
        return null;
    }

    @Override
    public void showOfflinePage(String url, Bundle bundle) {
        NXResourceLegacyUtils.getLegacyProvider().showOfflinePage(url, bundle);
    }

    @Override
    public void getAppFromServerWhenAppIsEmpty(String appId) {
        NXResourceLegacyUtils.getLegacyProvider().getAppFromServerWhenAppIsEmpty(appId);
    }

    @Override
    public void offlineFromOpenPlat(String appId) {
        NXResourceLegacyUtils.getLegacyProvider().offlineFromOpenPlat(appId);
    }

    @Override
    public boolean enableMultiProcess(String appId, Bundle bundle) {
        return NXResourceLegacyUtils.getLegacyProvider().enableMultiProcess(appId, bundle);
    }

    @Override
    public void clearResourceAppCache() {
        NXResourceLegacyUtils.getLegacyProvider().clearResourceAppCache();
    }

    @Override
    public boolean isUseAppX(String appId) {
        // Whether the model has DSL enabled, as judged by AppInfoUtil; false when no model is
        // found.
        AppModel appModel = getAppInfoManager().getAppModel(new LegacyAppInfoQuery(appId));
        if (appModel != null) {
            return AppInfoUtil.isEnableDSL(appModel);
        }
        return false;
    }

    @Override
    public String getSlogan(String appId, String version) {
        NXResourceBizProxy bizProxy = RVProxy.get(NXResourceBizProxy.class);
        EntryInfo entryInfo = bizProxy.getEntryInfo(appId);
        // Unlike the name and icon getters, this returns null rather than an empty string when no
        // entry exists, and version plays no part.
        return entryInfo != null ? entryInfo.slogan : null;
    }

    @Override
    public boolean isSmallProgramFromOpenPlat(String appId) {
        return NXResourceLegacyUtils.getLegacyProvider().isSmallProgramFromOpenPlat(appId);
    }

    @Override
    public Map<String, String> queryAllH5AppVersionFromAppCenter() {
        // Forwards to the legacy provider; nothing is computed here.
        return NXResourceLegacyUtils.getLegacyProvider().queryAllH5AppVersionFromAppCenter();
    }
}
