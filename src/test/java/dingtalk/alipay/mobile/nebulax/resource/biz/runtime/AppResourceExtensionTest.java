/*
 * Drives AppResourceExtension through the container callbacks in order: app start, node binding,
 * page entries and response headers. The first test checks that the started app's info lands in
 * AppInfoStorage and that page entry sends a single local broadcast. It also checks that package
 * ids from headers join the app's resource context in the shared ResourcePackagePool. The second
 * test checks that binding an already cleared reference throws.
 */
package dingtalk.alipay.mobile.nebulax.resource.biz.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.content.ResourcePackagePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dingtalk.alipay.mobile.nebulax.resource.storage.dbdao.AppInfoStorage;

@RunWith(RobolectricTestRunner.class)
public class AppResourceExtensionTest {

    /** Driven as the container would: the started app's info is cached, its first page entry is broadcast once, header packages attach to its context. */
    @Test
    public void appStartPageEnterAndHeaderPackages() {
        // The process name carries the :lite1 suffix only for onAppStart and is restored straight
        // after, before storage is read.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName() + ":lite1");
        AppModel info = new AppModel();
        info.setAppId("4041");
        info.setAppVersion("1.2");
        Bundle scene = new Bundle();
        scene.putParcelable("appInfo", info);
        // The scene bundle carries the AppModel under appInfo; its id and version appear in the
        // cache and the broadcast.
        App app = new App("4041", scene);

        AppResourceExtension extension = new AppResourceExtension();
        extension.onAppStart(app);
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("1.2", AppInfoStorage.getInstance().getAllHighestAppInfo().get("4041").getAppVersion());
        // Page entries below report the id and version of the app bound here.
        extension.setNode(new WeakReference<>(app));

        List<String> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("appId") + "@" + intent.getStringExtra("appVersion"));
            }
        }, new IntentFilter("dingtalk.alipay.mobile.nebula.tinyAppCreate"));
        // Two entries yield one broadcast, so only the first entry is announced.
        // LocalBroadcastManager delivers through the main looper, so idling it runs the receiver
        // before the check.
        extension.onPageEnter(new Page());
        extension.onPageEnter(new Page());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[4041@1.2]", sent.toString());

        // From these two headers, the pool gains only 5052 and 5053. The single value 5051 and the
        // second list element 5054 are not added, and the empty items after the trailing commas
        // add nothing.
        extension.onReceivedResponseHeader(Collections.singletonMap("X-AP-PKG-ID", Collections.singletonList("5051")));
        extension.onReceivedResponseHeader(Collections.singletonMap("x-ap-pkg-id", Arrays.asList("5052, 5053,,", "5054")));
        ResourcePackagePool pool = ResourcePackagePool.getInstance();
        assertEquals(Arrays.asList(false, true, true, false), Arrays.asList(pool.contains("5051"), pool.contains("5052"), pool.contains("5053"), pool.contains("5054")));
        // The added package shares the app's context, which is marked page-entered and, at this
        // point, lists only the app 4041 as its package.
        ResourceContext context = pool.getPackage("5052").contexts().get(0);
        assertTrue(context.hasPageEntered);
        assertEquals("[4041]", context.getResourcePackages().toString());

        // For the app's own id, setupResourcePackage returns the app package at version 1.2. For a
        // new id, it creates a package bound to the same context and appends it to that context's
        // list.
        assertEquals("1.2", extension.setupResourcePackage("4041").getVersion());
        assertEquals(context, extension.setupResourcePackage("5055").contexts().get(0));
        assertEquals("[4041, 5055]", context.getResourcePackages().toString());
    }

    /** An app the container has already let go of cannot be handed to the extension. */
    @Test(expected = NullPointerException.class)
    public void setNodeOfCollectedAppThrows() {
        // A WeakReference to null acts as an app the container has already released.
        new AppResourceExtension().setNode(new WeakReference<>(null));
    }
}
