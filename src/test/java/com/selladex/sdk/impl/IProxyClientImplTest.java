/*
 * Robolectric test of one full life cycle of the SSL VPN proxy client, with the gateway and the
 * destination server both on loopback. Each step reports an event to a static listener, and the
 * test reads those events from a queue in strict order. That order is init, certificate listing
 * and selection, start against a gateway policy, relaying a byte through a reverse port, stop,
 * finish and a second init. Each step depends on the one before it.
 */
package com.selladex.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.selladex.sdk.ProxyProfile;
import com.selladex.sdk.constant.EVENT_STATUS;
import com.selladex.sdk.core.ProxyStatus;
import com.selladex.sdk.exception.SslSdkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.SsoStandInServer;
import standin.proxy.ProxyEngine;

/** The SSL VPN proxy client over the engine stand-in, with the gateway on loopback. */
@RunWith(RobolectricTestRunner.class)
public class IProxyClientImplTest {

    @Test
    public void startsRelaysAndStopsTheProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Empty files with the engine's library names are created in the app's lib folder; init is
        // given this folder and only zero-length files exist there.
        File lib = new File(app.getApplicationInfo().dataDir, "lib");
        lib.mkdirs();
        // the engine's libraries as the installer puts them into this app's lib dir
        new File(lib, "libSKFEngine.so").createNewFile();
        new File(lib, "libSKFFileStore.so").createNewFile();
        // Puts one certificate into the engine store, with 123456 as its PIN.
        ProxyEngine.insertCert("alice", "Test CA", "123456");
        BlockingQueue<EVENT_STATUS> events = new LinkedBlockingQueue<>();
        // Every event goes into the queue, and poll waits up to 5 s; a missing event makes poll
        // return null, so the assertEquals fails instead of hanging.
        ProxyStatus.addStateListener((event, info) -> events.add(event));

        IProxyClientImpl client = IProxyClientImpl.getInstance(app);
        assertEquals(1, client.init(lib.getPath()));
        assertEquals(EVENT_STATUS.EVENT_START_CLIENT_PROGRAM, events.poll(5, TimeUnit.SECONDS));
        // Certificates are keyed by a one-based index string, and each value has the form
        // "CN:<subject> issue:<issuer>".
        assertEquals("CN:alice issue:Test CA", client.listCert("libSKFFileStore.so").get("1"));
        // A wrong PIN returns 0 and sends the failure event; the right PIN returns 1.
        assertEquals(0, client.setCert("1", "000000"));
        assertEquals(EVENT_STATUS.EVENT_SET_SELECT_CERT_FAILD, events.poll(5, TimeUnit.SECONDS));
        assertEquals(1, client.setCert("1", "123456"));
        // The event from the successful setCert is discarded unchecked so that the next polls see
        // the proxy start events.
        events.poll(5, TimeUnit.SECONDS);

        // Port 0 takes a free port, and binding to loopback keeps the destination local; its port
        // is written into the policy below.
        ServerSocket dest = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        SsoStandInServer gateway = SsoStandInServer.get();
        // The policy sets the protocol that getValue("SSLMethod") later reports as "gmvpn", plus
        // one reverse rule named mail with local.port=0, which lets the proxy pick its own
        // listening port.
        gateway.gatewayPolicy = "proxy.ssl_protocol=GMVPN\nreverse.1.displayname=mail\nreverse.1.local.port=0\n"
                + "reverse.1.dest.ip=127.0.0.1\nreverse.1.dest.port=" + dest.getLocalPort() + "\n";
        URL url = new URL(gateway.url());
        ProxyProfile profile = new ProxyProfile("gw");
        profile.mServerIp = url.getHost();
        profile.mServerPort = String.valueOf(url.getPort());
        client.startProxy(profile);
        assertEquals(EVENT_STATUS.EVENT_CLIENT_STATUS_SERVICE_START, events.poll(5, TimeUnit.SECONDS));
        assertEquals(EVENT_STATUS.EVENT_START_SERVECE_SUCESS, events.poll(5, TimeUnit.SECONDS));
        assertEquals("gmvpn", client.getValue("SSLMethod"));
        assertTrue(client.getProxyStatus());

        Map<String, Integer> policies = client.getProxyPolicies();
        // The local port picked for the mail rule comes from getProxyPolicies; accept() only
        // returns if the proxy opened a connection to the destination.
        try (Socket viaProxy = new Socket("127.0.0.1", policies.get("mail"));
             Socket atDest = dest.accept()) {
            viaProxy.getOutputStream().write('x');
            assertEquals('x', atDest.getInputStream().read());
        }

        assertEquals(1, client.stopProxy());
        try {
            // After stopProxy, getProxyStatus throws SslSdkException instead of returning false.
            client.getProxyStatus();
            fail();
        } catch (SslSdkException e) {
            assertTrue(e.getMessage().startsWith("获取状态失败"));
        }
        dest.close();

        // finish releases the event port, and a new init listens on it again
        java.net.InetSocketAddress eventAddress = new java.net.InetSocketAddress(client.getValue("SocketEventServer"),
                Integer.parseInt(client.getValue("SocketEventPort")));
        client.finish();
        // Binding a UDP socket to the same address succeeds only if finish released it; otherwise
        // this throws a BindException.
        new java.net.DatagramSocket(eventAddress).close();
        // Clearing leftover events ensures the next poll sees the event from the new init rather
        // than an older one.
        events.clear();
        assertEquals(1, client.init(lib.getPath()));
        assertEquals(EVENT_STATUS.EVENT_START_CLIENT_PROGRAM, events.poll(5, TimeUnit.SECONDS));
    }
}
