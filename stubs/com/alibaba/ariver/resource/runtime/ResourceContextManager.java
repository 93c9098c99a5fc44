// Stand-in for the mini-app container's (the maker's, not fetched) resource contexts: one per app,
// made on first use from the app-info store's highest version of the app, its main package
// attached in the package pool.
package com.alibaba.ariver.resource.runtime;

import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.content.ResourcePackagePool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dingtalk.alipay.mobile.nebulax.resource.storage.dbdao.AppInfoStorage;

public class ResourceContextManager {
    private static final ResourceContextManager sInstance = new ResourceContextManager();
    private final Map<String, ResourceContext> contexts = new ConcurrentHashMap<>();

    public static ResourceContextManager getInstance() {
        return sInstance;
    }

    public ResourceContext get(String appId) {
        return contexts.computeIfAbsent(appId, id -> {
            AppModel app = AppInfoStorage.getInstance().getAllHighestAppInfo().get(id);
            ResourceContext context = new ResourceContext(id, app == null ? null : app.getAppVersion());
            ResourcePackagePool.getInstance().attach(id, context);
            return context;
        });
    }
}
