/*
 * Works out where an app or plugin package sits on disk, both as a downloaded archive file and as
 * an extracted directory, and checks whether each one exists. Every path is built from a root
 * directory that RVProxy's NXResourcePathProxy supplies, the model's app id, and a version key.
 * The version key is the MD5 of the package URL when one is set, or the version string otherwise.
 * The install root is fetched once and cached, while the download root is looked up on every call.
 */
package dingtalk.alipay.mobile.nebulax.resource.biz.receiver;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;

import dingtalk.alipay.mobile.nebulax.resource.api.NXResourcePathProxy;
import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceUtils;

import java.io.File;

/**
 * Internal Utils
 */
public class InternalUtils {

    /**
     * Install root cached for the process; it stays null until the first getInstallRootPath call
     * fills it.
     */
    private static String installRootCache;

    /**
     * 获取应用安装根目录
     */
    static synchronized String getInstallRootPath() {
        // The check runs under the class lock, so concurrent first callers query the proxy once;
        // if the proxy returns null, the cache stays null and the next call asks again.
        if (installRootCache == null) {
            installRootCache = RVProxy.get(NXResourcePathProxy.class).getInstallRootPath(NXResourceUtils.getContext());
        }
        return installRootCache;
    }

    /**
     * 判断目录是否合法，传入path期望是个真实存在的目录
     */
    public static boolean isExtractedDir(String tinyAppDir) {
        if (TextUtils.isEmpty(tinyAppDir)) {
            return false;
        }
        File file = new File(tinyAppDir);
        // A path that is missing, is a plain file or is an empty directory never counts as
        // extracted.
        if (file.isDirectory() && file.exists()) {
            File[] tempList = file.listFiles();
            if (tempList == null || tempList.length <= 0) {
                return false;
            }
            // With one to three entries, the directory counts only if some entry name contains
            // "tar": two files "a.tar" and "b.js" give true, while three files without "tar" give
            // false. Four or more entries give true whatever their names.
            if (tempList.length < 4) {
                boolean containTar = false;
                for (File tF : tempList) {
                    if (tF.getName().contains("tar")) {
                        containTar = true;
                    }
                }
                return containTar;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断应用是否已解压
     */
    public static boolean isAppExtracted(AppModel appModel) {
        if (appModel == null) {
            return false;
        }
        return isExtractedDir(getAppDir(appModel));
    }

    /**
     * 判断插件是否已解压
     */
    public static boolean isPluginExtracted(PluginModel pluginModel) {
        if (pluginModel == null) {
            return false;
        }
        return isExtractedDir(getPluginDir(pluginModel));
    }

    /**
     * 获取应用解压目录
     */
    public static String getAppDir(AppModel appModel) {
        // The layout is <installRoot>/<appId>/<versionKey>. The model and its app info model must
        // be non-null, since their getters are called directly.
        File appFile = new File(getInstallRootPath(), appModel.getAppId());
        return new File(appFile, resolveVersionKey(appModel.getAppInfoModel().getPackageUrl(), appModel.getAppVersion())).getAbsolutePath();
    }

    /**
     * 获取插件解压目录
     */
    public static String getPluginDir(PluginModel pluginModel) {
        // Plugins use the same layout as apps, but take the package URL and version from the
        // plugin model itself.
        File appFile = new File(getInstallRootPath(), pluginModel.getAppId());
        return new File(appFile, resolveVersionKey(pluginModel.getPackageUrl(), pluginModel.getVersion())).getAbsolutePath();
    }

    /**
     * 判断压缩包是否下载，应用
     */
    public static boolean isAppDownloaded(AppModel appModel) {
        if (appModel != null) {
            return getAppDownloadFile(appModel).exists();
        }
        return false;
    }

    /**
     * 判断压缩包是否下载，插件
     */
    public static boolean isPluginDownloaded(PluginModel pluginModel) {
        if (pluginModel != null) {
            return getPluginDownloadFile(pluginModel).exists();
        }
        return false;
    }

    /**
     * 获取应用下载文件
     */
    public static File getAppDownloadFile(AppModel appModel) {
        String downloadRootPath = RVProxy.get(NXResourcePathProxy.class).getDownloadRootPath(NXResourceUtils.getContext());
        // The download is one flat file named "<appId>-<versionKey>" under the download root, e.g.
        // app id "123" with no package URL and version "1.0" gives "123-1.0".
        String extPath = appModel.getAppId() + "-" + resolveVersionKey(appModel.getAppInfoModel().getPackageUrl(), appModel.getAppVersion());
        return new File(downloadRootPath, extPath);
    }

    /**
     * 获取插件下载文件
     */
    public static File getPluginDownloadFile(PluginModel pluginModel) {
        String downloadRootPath = RVProxy.get(NXResourcePathProxy.class).getDownloadRootPath(NXResourceUtils.getContext());
        String extPath = pluginModel.getAppId() + "-" + resolveVersionKey(pluginModel.getPackageUrl(), pluginModel.getVersion());
        return new File(downloadRootPath, extPath);
    }

    /**
     * Keying by the URL hash makes a changed package URL resolve to a new file and directory even
     * when the version is unchanged. The downloaded file and the extracted directory of one
     * package share the same key.
     */
    private static String resolveVersionKey(String packageUrl, String appVersion) {
        if (!TextUtils.isEmpty(packageUrl)) {
            return FileUtils.getMD5(packageUrl);
        } else {
            return appVersion;
        }
    }
}
