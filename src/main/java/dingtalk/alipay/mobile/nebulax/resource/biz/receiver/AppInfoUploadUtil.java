/*
 * Collects the installed version of each app that AppInfoStorage knows, on the calling thread,
 * then posts them as one JSON object from an idle-priority executor task. Nothing is queued when
 * the gateway URL is null or no app has an installed version. The task only logs the response code
 * or the failure, so the caller never learns the outcome.
 */
package dingtalk.alipay.mobile.nebulax.resource.biz.receiver;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;

import dingtalk.alipay.mobile.nebulax.resource.api.NXResourceNetworkProxy;
import dingtalk.alipay.mobile.nebulax.resource.storage.dbdao.AppInfoStorage;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Tells the app-info gateway which version of each app is installed here (POST
 * &lt;gateway&gt;appinfo/upload, a JSON object of app id to version), in the background.
 */
class AppInfoUploadUtil {

    private static final String LOG_TAG = "NebulaX.AriverRes:AppInfoUploadUtil";

    static void upload() {
        final JSONObject installed = new JSONObject();
        RVResourceManager resourceManager = RVProxy.get(RVResourceManager.class);
        // Apps with no installed version are left out, so the JSON can hold fewer entries than the
        // stored app list.
        for (String appId : AppInfoStorage.getInstance().getAllHighestAppInfo().keySet()) {
            String version = resourceManager.getInstalledAppVersion(appId);
            if (version != null) {
                installed.put(appId, version);
            }
        }
        final String gateway = RVProxy.get(NXResourceNetworkProxy.class).getGatewayUrl();
        if (gateway == null || installed.isEmpty()) {
            return;
        }
        ExecutorUtils.execute(ExecutorType.IDLE, new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(gateway + "appinfo/upload").openConnection();
                    // With output enabled, HttpURLConnection sends the body as a POST once the
                    // output stream is opened.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(installed.toJSONString().getBytes(StandardCharsets.UTF_8));
                    }
                    RVLogger.d(LOG_TAG, "upload " + connection.getResponseCode());
                } catch (Exception e) {
                    RVLogger.w(LOG_TAG, "upload failed " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
