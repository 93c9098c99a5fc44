/*
 * Links a running app to its ResourceContext and to the resource package pools. setNode must run
 * first: it looks up the context by the app's id, and onPageEnter, setupResourcePackage and
 * onReceivedResponseHeader all read that context. Package ids arrive either directly through
 * setupResourcePackage or in an "x-ap-pkg-id" response header, and are attached to this context in
 * ResourcePackagePool. In tiny-app processes it also caches the scene's AppModel, and it sends a
 * local broadcast with the app id and version on the first page entry.
 */
package dingtalk.alipay.mobile.nebulax.resource.biz.runtime;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.engine.api.extensions.ReceivedHeaderPoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.ariver.resource.content.ResourcePackagePool;
import com.alibaba.ariver.resource.runtime.ResourceContextManager;

import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceUtils;
import dingtalk.alipay.mobile.nebulax.resource.storage.dbdao.AppInfoStorage;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 小程序资源包管理扩展点 <br>
 */
public class AppResourceExtension implements AppStartPoint, ReceivedHeaderPoint, NodeAware<App>, PageEnterPoint {

    private static final String LOG_TAG = "NebulaX.AriverRes:AppResourceExtension";

    /** 小程序首次进入页面时发送的广播 */
    private static final String TINY_APP_CREATE_ACTION = "dingtalk.alipay.mobile.nebula.tinyAppCreate";

    /**
     * Set by setNode from ResourceContextManager and read by each callback below.
     */
    private ResourceContext resourceContext;

    /**
     * Per-instance flag, so each extension instance sends the broadcast at most once.
     */
    private boolean broadcastSent = false;

    @Override
    public void setNode(WeakReference<App> node) {
        // The weak reference must still hold the app here, since the app id is read directly from
        // it.
        this.resourceContext = ResourceContextManager.getInstance().get(node.get().getAppId());
    }

    @Override
    public void onAppStart(App app) {
        // Only tiny-app processes cache the model; if the scene params have no "appInfo"
        // parcelable, nothing is stored.
        if (ProcessUtils.isTinyProcess()) {
            Bundle bundle = app.getSceneParams();
            AppModel appInfo = (AppModel) BundleUtils.getParcelable(bundle, "appInfo");
            if (appInfo != null) {
                AppInfoStorage.getInstance().putCache(appInfo);
            }
        }
    }

    @Override
    public void onPageEnter(Page page) {
        // The context is marked on every page entry, but the broadcast goes out only on the first
        // one.
        resourceContext.hasPageEntered = true;
        if (!broadcastSent) {
            broadcastSent = true;
            LocalBroadcastManager.getInstance(NXResourceUtils.getContext()).sendBroadcast(new Intent(TINY_APP_CREATE_ACTION).putExtra(
                "appId", resourceContext.getAppId()).putExtra("appVersion", resourceContext.getAppVersion()));
        }
    }

    /**
     * Packages already in the global pool are returned without being added to this context's list.
     * Otherwise the id is added and attached once, and later calls only read it back from the
     * pool. The method is synchronized so the contains-then-add steps of two calls on one instance
     * cannot interleave.
     */
    synchronized ResourcePackage setupResourcePackage(final String pkgId) {
        if (GlobalPackagePool.getInstance().contains(pkgId)) {
            RVLogger.d(LOG_TAG, "setupResourcePackage " + pkgId + " already contains in global package pool");
            return GlobalPackagePool.getInstance().getPackage(pkgId);
        }

        if (!resourceContext.getResourcePackages().contains(pkgId)) {
            resourceContext.getResourcePackages().add(pkgId);

            ResourcePackagePool.getInstance().attach(pkgId, resourceContext);
        }

        return ResourcePackagePool.getInstance().getPackage(pkgId);
    }

    @Override
    public void onReceivedResponseHeader(Map<String, List<String>> headers) {
        // Only the first value of the header is used, as a comma-separated id list: " a, ,b"
        // attaches "a" and "b" and drops the blank entry. Unlike setupResourcePackage, this path
        // neither checks the global pool nor adds ids to the context's package list.
        if (headers == null || headers.size() == 0 || !headers.containsKey("x-ap-pkg-id")) {
            return;
        }
        List<String> pkgs = headers.get("x-ap-pkg-id");
        if (pkgs != null && pkgs.size() != 0 && !TextUtils.isEmpty(pkgs.get(0))) {
            RVLogger.d(LOG_TAG, "onReceivedResponseHeader got x-ap-pkg-id: " + pkgs.get(0));
            String[] pkgIds = pkgs.get(0).split(",");
            for (String pkgId : pkgIds) {
                pkgId = pkgId.trim();
                if (!TextUtils.isEmpty(pkgId)) {
                    ResourcePackagePool.getInstance().attach(pkgId, resourceContext);
                }
            }
        }
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

}
