// Stand-in for the mini-app container's (the maker's, not fetched) package manager: downloads and
// installs app packages.
package com.alibaba.ariver.resource.api.proxy;

import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;

public interface RVResourceManager {
    String getInstallPath(AppModel appModel);

    boolean isAvailable(AppModel appModel);

    boolean isDownloaded(AppModel appModel);

    void installApp(AppModel appModel, PackageInstallCallback callback);

    void downloadApp(AppModel appModel, boolean isForce, PackageDownloadCallback callback);

    String getInstalledAppVersion(String appId);
}
