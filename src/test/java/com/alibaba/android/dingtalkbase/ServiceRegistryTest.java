/*
 * Drives the cross-process service registry under Robolectric. Creating DDServiceManageImpl
 * broadcasts a boot action and binds the IpcClientManager singleton, and the test hands the
 * service's binder to that connection. After that, the client's handle and a ServiceManagerProxy
 * over the same binder share one table of named services. A second test times MainLauncherService
 * stopping itself after a wake-up start. A third resolves an IM deep link to
 * IMSchemeAdapterActivity, which rewrites it into a mini-app link, starts it and finishes.
 */
package com.alibaba.android.dingtalkbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.bizframework.ipc.DDServiceManageImpl;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IDDServiceManager;
import com.alibaba.android.dingtalkbase.bizframework.ipc.MainLauncherService;
import com.alibaba.android.dingtalkim.attendance.IMSchemeAdapterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Arrays;

import unnamed.IpcClientManager;
import unnamed.ServiceManagerProxy;

/** The cross-process service registry bound at the app's start, its wake-up service and the IM deep link. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAppBindsTheRegistryAndServicesAreAddedListedAndFoundThroughTheProxy() throws Exception {
        ServiceController<DDServiceManageImpl> registry = Robolectric.buildService(DDServiceManageImpl.class).create();
        // Only the most recent broadcast the application sent is checked, and it must carry the
        // boot action.
        assertEquals("com.alibaba.android.rimet.ACTION_SERVICE_BOOT",
                shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        // The first bound connection is the IpcClientManager singleton itself, so connecting it
        // wires the app-wide client.
        ServiceConnection bound = shadowOf(app).getBoundServiceConnections().get(0);
        assertSame(IpcClientManager.getInstance(), bound);
        // The binder from onBind is delivered to onServiceConnected by hand, so the local handle
        // and the proxy reach the same registry.
        IBinder binder = registry.get().onBind(new Intent(app, DDServiceManageImpl.class));
        bound.onServiceConnected(new ComponentName(app, DDServiceManageImpl.class), binder);

        IDDServiceManager local = IpcClientManager.getInstance().getServiceManager();
        IDDServiceManager remote = new ServiceManagerProxy(binder);
        Binder user = new Binder();
        // Entries added through either view land in one table. The empty name never appears in
        // listServices, and the boolean flag does not affect listing, since "conf" and "user" both
        // show up.
        remote.addService("user", user, false);
        local.addService("", new Binder(), false);
        local.addService("conf", new Binder(), true);
        assertSame(user, remote.getService("user"));
        assertSame(user, IpcClientManager.getInstance().getService("user"));
        // checkService answers null for a name that was never added.
        assertNull(remote.checkService("calendar"));
        String[] names = remote.listServices();
        // Sorting makes the comparison independent of the registry's listing order.
        Arrays.sort(names);
        assertArrayEquals(new String[]{"conf", "user"}, names);

        // The logout broadcast is delivered by idling the main looper before the service is
        // destroyed; the test asserts nothing about its effect.
        app.sendBroadcast(new Intent("com.workapp.user.logout"));
        shadowOf(Looper.getMainLooper()).idle();
        registry.destroy();
    }

    @Test
    public void wakeUpServiceStopsItselfAfterFiveSeconds() {
        // The service is created and then started with the wake-up action and a source extra of 1.
        ServiceController<MainLauncherService> wakeUp = Robolectric.buildService(MainLauncherService.class,
                new Intent("intent_action_wakeup_main").putExtra("intent_key_start_service_source", 1)).create().startCommand(0, 1);
        // After four seconds of main-looper time the service has not stopped itself. One more
        // second, five in total, makes isStoppedBySelf true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(shadowOf(wakeUp.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(wakeUp.get()).isStoppedBySelf());
    }

    @Test
    public void imDeepLinkIsRewrittenToAMiniAppLinkAndTheAdapterCloses() {
        // pageUrl is percent-encoded so that it stays one query value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://client.example/action/im_open_hybrid_panel"
                + "?hybridType=2&pageUrl=pages%2Fvote%3Fid%3D7&appId=5000&cid=abc"));
        link.setPackage(app.getPackageName());
        // Setting the package limits resolution to the app's own manifest, where this scheme and
        // path resolve to the adapter activity.
        assertEquals(IMSchemeAdapterActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // create alone is enough: after onCreate the adapter has already started the rewritten
        // link and is finishing.
        ActivityController<IMSchemeAdapterActivity> adapter = Robolectric.buildActivity(IMSchemeAdapterActivity.class, link).create();
        assertTrue(adapter.get().isFinishing());
        // The action becomes open_mini_app and every original parameter is kept in order. The
        // panel action then gets ddMode=float and containerType=2, plus page and miniAppId copied
        // from pageUrl and appId.
        assertEquals("exampleapp://client.example/action/open_mini_app?hybridType=2&pageUrl=pages%2Fvote%3Fid%3D7&appId=5000&cid=abc"
                        + "&ddMode=float&containerType=2&page=pages%2Fvote%3Fid%3D7&miniAppId=5000",
                shadowOf(app).getNextStartedActivity().getDataString());

        Robolectric.buildActivity(IMSchemeAdapterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("exampleapp://client.example/action/im_open_hybrid_modal?cid=1"))).create();
        // The modal action gets ddMode=pop. With no appId, miniAppId is 111, and with no pageUrl
        // or hybridType, neither page nor containerType is added.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("?cid=1&ddMode=pop&miniAppId=111"));
        // Without a data Uri the adapter still finishes, but it starts nothing.
        assertTrue(Robolectric.buildActivity(IMSchemeAdapterActivity.class).create().get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
