// Stand-in for the mini-app container's (the maker's, not fetched) app-info store and package
// manager (with its account service), fed by the app-info gateway (a loopback server: <gateway>app/<appId>.json gives an
// app's info, whose packageUrl gives its zip): keeps every version of each app, downloads a
// package to the resource module's download file and installs (unzips) it into its app folder.
package standin.nebula;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.ContainerModel;
import com.alibaba.ariver.resource.api.prepare.UpdateAppCallback;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;

import dingtalk.alipay.mobile.nebulax.resource.api.NXResourceNetworkProxy;
import dingtalk.alipay.mobile.nebulax.resource.api.NXResourcePathProxy;
import dingtalk.alipay.mobile.nebulax.resource.biz.receiver.InternalUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AppStore implements RVAppInfoManager, RVResourceManager, NXResourcePathProxy, NXResourceNetworkProxy {
    private static final AppStore sInstance = new AppStore();
    /** appId to (version to info), versions in order. */
    private final Map<String, TreeMap<String, AppModel>> mApps = new ConcurrentHashMap<>();
    private volatile String mGatewayUrl;

    public static AppStore get() {
        return sInstance;
    }

    /** Registers the store as the container's managers. */
    public static void install() {
        RVProxy.set(RVAppInfoManager.class, sInstance);
        RVProxy.set(RVResourceManager.class, sInstance);
        RVProxy.set(NXResourcePathProxy.class, sInstance);
        RVProxy.set(NXResourceNetworkProxy.class, sInstance);
        RVProxy.set(RVAccountService.class, new RVAccountService());
    }

    public void setGatewayUrl(String url) {
        mGatewayUrl = url;
    }

    @Override
    public String getGatewayUrl() {
        return mGatewayUrl;
    }

    /** Fetches the infos of the given apps (null: every known app) from the gateway. */
    public void update(Set<String> appIds, UpdateAppCallback callback) {
        List<AppModel> apps = new ArrayList<>();
        try {
            for (String appId : appIds != null ? appIds : mApps.keySet()) {
                // App infos come from one plain JSON file per app on the gateway set by
                // setGatewayUrl, fetched over HTTP, not through the container's own app-info
                // request.
                AppModel app = parse(JSON.parseObject(new String(fetch(mGatewayUrl + "app/" + appId + ".json"), StandardCharsets.UTF_8)));
                save(app);
                apps.add(app);
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onError(String.valueOf(e.getMessage()));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(apps);
        }
    }

    private static AppModel parse(JSONObject json) {
        AppModel app = new AppModel();
        app.setAppId(json.getString("appId"));
        app.setAppVersion(json.getString("version"));
        AppInfoModel info = new AppInfoModel();
        info.setVersion(json.getString("version"));
        info.setPackageUrl(json.getString("packageUrl"));
        info.setVhost(json.getString("vhost"));
        info.setFallbackBaseUrl(json.getString("fallbackBaseUrl"));
        info.setDeveloperVersion(json.getString("developerVersion"));
        app.setAppInfoModel(info);
        ContainerModel container = new ContainerModel();
        container.setLaunchParams(json.getJSONObject("launchParams"));
        app.setContainerInfo(container);
        app.setExtendInfos(json.getJSONObject("extendInfos"));
        return app;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    public void save(AppModel app) {
        mApps.computeIfAbsent(app.getAppId(), k -> new TreeMap<>()).put(app.getAppVersion(), app);
    }

    /** The highest version of each app. */
    public Map<String, AppModel> highest() {
        Map<String, AppModel> apps = new TreeMap<>();
        for (Map.Entry<String, TreeMap<String, AppModel>> entry : mApps.entrySet()) {
            apps.put(entry.getKey(), entry.getValue().lastEntry().getValue());
        }
        return apps;
    }

    @Override
    public AppModel getAppModel(AppInfoQuery query) {
        TreeMap<String, AppModel> versions = mApps.get(query.getAppId());
        if (versions == null || versions.isEmpty()) {
            return null;
        }
        return query.getVersion() == null ? versions.lastEntry().getValue() : versions.get(query.getVersion());
    }

    @Override
    public AppInfoModel getAppInfoModel(AppInfoQuery query) {
        AppModel app = getAppModel(query);
        return app == null ? null : app.getAppInfoModel();
    }

    @Override
    public String getInstallPath(AppModel appModel) {
        return InternalUtils.getAppDir(appModel);
    }

    @Override
    public boolean isAvailable(AppModel appModel) {
        return InternalUtils.isAppExtracted(appModel);
    }

    @Override
    public boolean isDownloaded(AppModel appModel) {
        return InternalUtils.isAppDownloaded(appModel);
    }

    @Override
    public void downloadApp(AppModel appModel, boolean isForce, PackageDownloadCallback callback) {
        String url = appModel.getAppInfoModel().getPackageUrl();
        File target = InternalUtils.getAppDownloadFile(appModel);
        try {
            if (callback != null) {
                callback.onPrepare(url);
            }
            byte[] zip = fetch(url);
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), zip);
            if (callback != null) {
                callback.onFinish(target.getPath());
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onFailed(url, 1, e.getMessage());
            }
        }
    }

    @Override
    public void installApp(AppModel appModel, PackageInstallCallback callback) {
        if (!isDownloaded(appModel)) {
            downloadApp(appModel, false, null);
        }
        File dir = new File(getInstallPath(appModel));
        boolean installed = false;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(InternalUtils.getAppDownloadFile(appModel).toPath()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            installed = isAvailable(appModel);
        } catch (IOException e) {
            installed = false;
        }
        if (callback != null) {
            callback.onResult(installed, dir.getPath());
        }
    }

    @Override
    public String getInstalledAppVersion(String appId) {
        TreeMap<String, AppModel> versions = mApps.get(appId);
        if (versions == null) {
            return null;
        }
        String installed = null;
        for (AppModel app : versions.values()) {
            if (isAvailable(app)) {
                installed = app.getAppVersion();
            }
        }
        return installed;
    }

    @Override
    public String getInstallRootPath(Context context) {
        return new File(context.getFilesDir(), "nebula/install").getPath();
    }

    @Override
    public String getDownloadRootPath(Context context) {
        return new File(context.getFilesDir(), "nebula/download").getPath();
    }
}
