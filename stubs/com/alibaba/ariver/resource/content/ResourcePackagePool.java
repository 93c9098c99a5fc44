// Stand-in for the mini-app container's (the maker's, not fetched) pool of loaded packages by app
// id: attaching an id loads its package (at the app-info store's highest version) once and links it
// to the context.
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dingtalk.alipay.mobile.nebulax.resource.storage.dbdao.AppInfoStorage;

public class ResourcePackagePool {
    private static final ResourcePackagePool sInstance = new ResourcePackagePool();
    private final Map<String, ResourcePackage> packages = new ConcurrentHashMap<>();

    public static ResourcePackagePool getInstance() {
        return sInstance;
    }

    public void attach(String appId, ResourceContext context) {
        ResourcePackage pkg = packages.computeIfAbsent(appId, id -> {
            AppModel app = AppInfoStorage.getInstance().getAllHighestAppInfo().get(id);
            return new ResourcePackage(id, app == null ? null : app.getAppVersion());
        });
        if (context != null && !pkg.contexts().contains(context)) {
            pkg.contexts().add(context);
        }
    }

    public boolean contains(String appId) {
        return packages.containsKey(appId);
    }

    public ResourcePackage getPackage(String appId) {
        return packages.get(appId);
    }
}
