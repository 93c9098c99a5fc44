/*
 * Checks the mini-app resource layer against a local file host. publish serves an app's JSON
 * description and zipped package under nebula/, and the app store's gateway points there. The
 * provider from RVProxy then updates app info, reports it and installs packages. The second test
 * sends ResourceReceiver events: leaving deletes the downloaded package but keeps the extracted
 * files, and a first login reloads the credit list and fetches a republished version.
 */
package dingtalk.alipay.mobile.nebulax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dingtalk.alipay.mobile.nebula.appcenter.api.H5UpdateAppParam;
import dingtalk.alipay.mobile.nebula.provider.H5AppProvider;
import dingtalk.alipay.mobile.nebulax.resource.api.ResourceEvent;
import dingtalk.alipay.mobile.nebulax.resource.api.credit.NXAppCreditList;
import dingtalk.alipay.mobile.nebulax.resource.biz.receiver.InternalUtils;
import dingtalk.alipay.mobile.nebulax.resource.biz.receiver.ResourceReceiver;
import standin.FileHostStandIn;
import standin.nebula.AppStore;

@RunWith(RobolectricTestRunner.class)
public class MiniAppResourceTest {

    /** An app's info fetched from the gateway reads back through the app provider; its package installs into the app's folder. */
    @Test
    public void appInfoInstalledAndReadBack() throws Exception {
        FileHostStandIn host = publish("2021", "1.0");
        AppStore.get().setGatewayUrl(host.url() + "nebula/");

        H5AppProvider provider = RVProxy.get(H5AppProvider.class);
        final List<Boolean> results = new ArrayList<>();
        H5UpdateAppParam param = new H5UpdateAppParam();
        param.setAppMap(Collections.singletonMap("2021", "1.0"));
        // Each update callback appends its success flag, so the list records results in order:
        // true for the published 2021, false for 9999, which was never published.
        param.setUpdateCallback((success, isLimit) -> results.add(success));
        provider.updateApp(param);
        param.setAppMap(Collections.singletonMap("9999", "1.0"));
        provider.updateApp(param);
        assertEquals("[true, false]", results.toString());

        assertEquals("1.0", provider.getVersion("2021"));
        assertEquals("https://2021.app", provider.getVhost("2021", null));
        assertTrue(provider.isH5TinyApp("2021"));
        // Fetching info does not install; the package is fetched only by installApp.
        assertFalse(provider.isInstalled("2021", "1.0"));

        provider.installApp("2021", "1.0", (installed, isPatch) -> results.add(installed));
        provider.installApp("9999", "1.0", (installed, isPatch) -> results.add(installed));
        // Install results append after the two update results: 2021 installs and 9999 does not.
        assertEquals("[true, false, true, false]", results.toString());
        assertTrue(provider.isInstalled("2021", "1.0"));
        // The install folder sits under the app id and is named by the MD5 of the package URL,
        // here nebula/pkg/2021-1.0.zip on the host.
        assertTrue(provider.getInstallPath("2021", "1.0").endsWith("2021/" + com.alibaba.ariver.kernel.common.utils.FileUtils.getMD5(host.url() + "nebula/pkg/2021-1.0.zip")));
    }

    /** Leaving removes the package of an installed app; a first sign-in reloads scores and every known app's info. */
    @Test
    public void loginRefreshesAppsAndLeavingClearsPackages() throws Exception {
        FileHostStandIn host = publish("3031", "1.0");
        AppStore.get().setGatewayUrl(host.url() + "nebula/");
        // The app info is fetched first, and it carries the packageUrl that installApp downloads.
        AppStore.get().update(Collections.singleton("3031"), null);
        RVProxy.get(H5AppProvider.class).installApp("3031", "1.0");
        AppModel installed = AppStore.get().getAppModel(AppInfoQuery.make("3031").version("1.0"));
        assertTrue(InternalUtils.getAppDownloadFile(installed).exists());
        ResourceReceiver.getInstance().onResourceEvent(ResourceEvent.USER_LEAVE, null);
        // USER_LEAVE deletes the downloaded zip, while the extracted contents stay in place.
        assertFalse(InternalUtils.getAppDownloadFile(installed).exists());
        assertTrue(InternalUtils.isAppExtracted(installed));

        // Republishing replaces the JSON at the same path, so the next info fetch reads version
        // 2.0.
        publish("3031", "2.0");
        int loads = NXAppCreditList.getInstance().loads();

        Bundle args = new Bundle();
        args.putBoolean("isFirstLogin", true);
        ResourceReceiver.getInstance().onResourceEvent(ResourceEvent.LOGIN, args);
        // Waiting on an empty task submitted to the idle executor queues it behind the work the
        // login put there, before the load count and version are checked.
        ExecutorUtils.getExecutor(ExecutorType.IDLE).submit(() -> { }).get();
        assertEquals(loads + 1, NXAppCreditList.getInstance().loads());
        assertEquals("2.0", RVProxy.get(H5AppProvider.class).getVersion("3031"));

    }

    private static FileHostStandIn publish(String appId, String version) throws Exception {
        FileHostStandIn host = FileHostStandIn.get();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : new String[]{"index.html", "app.tar"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes("UTF-8"));
            }
        }
        String pkg = "nebula/pkg/" + appId + "-" + version + ".zip";
        host.put(pkg, zip.toByteArray(), "application/zip");
        host.put("nebula/app/" + appId + ".json", ("{\"appId\":\"" + appId + "\",\"version\":\"" + version + "\",\"packageUrl\":\""
                + host.url() + pkg + "\",\"vhost\":\"https://" + appId + ".app\",\"extendInfos\":{\"appChannel\":4}}").getBytes("UTF-8"), "application/json");
        return host;
    }
}
