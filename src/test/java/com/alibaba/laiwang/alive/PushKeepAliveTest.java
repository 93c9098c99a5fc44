/*
 * Drives the push keep-alive path end to end under Robolectric. The device is set up with a given
 * manufacturer and that maker's mobile-services package, and signing in then lets AliveManager
 * register that channel's token. Pushes sent through an in-process push server reach the
 * registered XpnMessageHandler callbacks. Both tests go through singletons (AliveManager, the
 * channel, the server, AuthService). After each step that queues work, the test waits on
 * WKManager's executor and drains the main looper before it asserts.
 */
package com.alibaba.laiwang.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.laiwang.xpn.XpnMessage;
import com.alibaba.laiwang.xpn.XpnMessageHandler;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import standin.push.HuaweiPushServer;

@RunWith(RobolectricTestRunner.class)
public class PushKeepAliveTest {

    /** On a Huawei phone, sign-in registers the Huawei channel's token; a message pushed to it reaches the handler. */
    @Test
    public void tokenRegisteredAndMessageHandled() throws Exception {
        onAHuaweiPhone();
        final List<XpnMessage> handled = new ArrayList<>();
        // Collects every message this handler receives.
        AliveManager.getInstance().registerXpnMessageHandler((type, message) -> handled.add(message));

        signIn();
        String token = AliveManager.getInstance().getToken();
        assertNotNull(token);
        assertEquals(PushState.SUCCESS, HuaweiPushChannel.getInstance().getState());
        // Only the channel that matches the phone registers; the XIAOMI type has no token.
        assertNull(AliveManager.getInstance().getToken(AliveManager.XpnType.XIAOMI));

        assertTrue(HuaweiPushServer.getInstance().push(token, "{\"cid\":\"c1\"}".getBytes("UTF-8")));
        // A body that is not JSON reaches no handler, so the count below stays at 1.
        HuaweiPushServer.getInstance().push(token, "not json".getBytes("UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handled.size());
        assertEquals(AliveManager.XpnType.HUAWEI, handled.get(0).getXpnType());
        // The last message is kept with its body parsed as JSON.
        assertEquals("c1", AliveManager.getInstance().getLastXpnMessage().getBody().getString("cid"));

        // stopping drops the token at the push service: later messages are not delivered
        AliveManager.getInstance().unregisterXpn(AliveManager.XpnType.HUAWEI);
        // Unregistering runs on the executor; waiting on an empty task queued after it lets that
        // work finish before the checks.
        WKManager.getExecutor().submit(() -> { }).get();
        assertNull(AliveManager.getInstance().getToken());
        // false: the server no longer holds the token.
        assertFalse(HuaweiPushServer.getInstance().push(token, "{}".getBytes("UTF-8")));
    }

    /** A handler that unregisters itself when a message comes does not keep it from the handlers after it. */
    @Test
    public void aHandlerLeavingOnItsMessageLeavesItToTheNextOnes() throws Exception {
        onAHuaweiPhone();
        final List<XpnMessage> handled = new ArrayList<>();
        AliveManager.getInstance().registerXpnMessageHandler(new XpnMessageHandler() {
            @Override
            public void onReceive(int xpnType, XpnMessage message) {
                // Removes itself from the handler list while that list is being dispatched.
                AliveManager.getInstance().unregisterXpnMessageHandler(this);
            }
        });
        AliveManager.getInstance().registerXpnMessageHandler((type, message) -> handled.add(message));

        signIn();
        assertTrue(HuaweiPushServer.getInstance().push(AliveManager.getInstance().getToken(), "{\"cid\":\"c2\"}".getBytes("UTF-8")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handled.size());
    }

    /** A Huawei phone with Huawei's mobile services installed. */
    private static void onAHuaweiPhone() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the manufacturer string and installs a package under the mobile-services package
        // name, the two traits of such a phone.
        ShadowBuild.setManufacturer("HUAWEI");
        PackageInfo hms = new PackageInfo();
        hms.packageName = "com.huawei.hwid";
        shadowOf(app.getPackageManager()).installPackage(hms);
    }

    /** Signs in and lets the push channel register its token. */
    private static void signIn() throws Exception {
        AuthService.getInstance().login(7L);
        // Waits on an empty task on the executor, then drains the main looper, so the work that
        // login queued has run before the caller checks.
        WKManager.getExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
