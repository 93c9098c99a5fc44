/*
 * Robolectric tests of the LiteCert SSO client. One test parses gateway policy text into CertApp
 * entries. The other runs a full session against SsoStandInServer and CdsStandInServer: password
 * login, a service ticket, certificate issue, PIN changes and the SSL proxy relaying to a local
 * socket. The sign-in server publishes the certificate service and the policy download address as
 * system info. Its gatewayPolicy points the single reverse entry at the sign-in server's own host
 * and port.
 */
package com.kl.saic.sso.ssoJW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kl.saic.bean.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import standin.SsoStandInServer;
import standin.cds.CdsStandInServer;
import standin.proxy.ProxyEngine;

/** The LiteCert SSO client as the app starts it, against the sign-in, cert-service and gateway stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiteCertSSOTest {
    private CdsStandInServer cds;

    @After
    public void tearDown() {
        if (cds != null) cds.close();
    }

    private static void ok(Result<?> r) {
        assertEquals(r.getMessage() + " " + r.getDetail(), 0, r.getErrorCode(), 0);
    }

    /** A gateway policy entry without local.port and with an empty dest.certtype still gives its app. */
    @Test
    public void parsesPolicyEntryWithoutLocalPortAndWithEmptyCertType() throws Exception {
        // Each line is a key=value pair under the reverse.1. prefix. With no local.port given, the
        // parser is expected to choose a port from 22000 to 24999.
        java.util.List<com.kl.saic.sso.ssoJW.bean.CertApp> apps = com.kl.saic.sso.ssoJW.helper.policy.PolicyParseHelper.getCertAppInfolist(
                "reverse.1.displayname=mail\nreverse.1.server.ip=10.0.0.1\nreverse.1.server.port=443\nreverse.1.server.type=SSL"
                        + "\nreverse.1.dest.ip=10.0.0.2\nreverse.1.dest.port=80\nreverse.1.dest.app=mail\nreverse.1.ssl_protocol=GMVPN"
                        + "\nreverse.1.dest.certtype=\n");
        assertEquals(1, apps.size());
        assertEquals("10.0.0.2", apps.get(0).appIP);
        assertEquals("", apps.get(0).certUsed);
        int port = Integer.parseInt(apps.get(0).appPort);
        assertTrue(String.valueOf(port), port >= 22000 && port < 25000);
    }

    @Test
    public void logsInGetsTicketsManagesPinAndRunsTheProxy() throws Exception {
        cds = new CdsStandInServer();
        SsoStandInServer sso = SsoStandInServer.get();
        // The nanoTime suffix gives a user name not yet added on the server.
        String user = "lite" + System.nanoTime();
        sso.addUser(user, "secret1");
        sso.putSysInfo("cds", cds.url());
        sso.putSysInfo("proxyDownload", sso.url() + "gw/policy");
        URL gw = new URL(sso.url());
        int localPort;
        // Binding port 0 and closing at once finds a free loopback port, which the policy then
        // names as the proxy's local.port.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            localPort = free.getLocalPort();
        }
        // The app socket stays open with a backlog of 5, so connections from the relay queue until
        // they are accepted.
        ServerSocket app = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        sso.gatewayPolicy = "proxy.ssl_protocol=GMVPN\nreverse.1.displayname=mail\nreverse.1.local.port=" + localPort
                + "\nreverse.1.server.ip=" + gw.getHost() + "\nreverse.1.server.port=" + gw.getPort()
                + "\nreverse.1.server.type=SSL\nreverse.1.dest.ip=127.0.0.1\nreverse.1.dest.port=" + app.getLocalPort()
                + "\nreverse.1.dest.app=mail\nreverse.1.ssl_protocol=GMVPN\nreverse.1.dest.certtype=SM2\n";

        // the app's start built the SDK (FujianApplication -> ProcessLifecycleManager)
        ILiteCertSSOInterface sdk = LiteCertSSOSDKFactory.getSdk(RuntimeEnvironment.getApplication());
        ok(sdk.initialize(sso.url(), user, "term-1"));

        // A wrong password gives code 30106.
        assertEquals(30106, sdk.pwdLogin(user, "wrong").getErrorCode(), 0);
        ok(sdk.pwdLogin(user, "secret1"));
        // The ticket for the mail URL must begin with "ST-".
        String st = sdk.getServiceTicket("https://mail/").getObject();
        assertTrue(st, st.startsWith("ST-"));

        ok(sdk.issueCert("sms-token", "111111"));
        ok(sdk.changePin("111111", "123456"));
        ok(sdk.verifyPin("123456"));
        Result<Boolean> wrong = sdk.verifyPin("111111");
        // Verifying the old PIN after the change gives code 30702.
        assertEquals(30702, wrong.getErrorCode(), 0);
        // with the device PIN set apart from the server's, the device's check stands when the server refuses
        ok(LiteCertSSOImpl.ismf.SMF_ChangePin(LiteCertSSOImpl.smfCtx, "123456", "654321"));
        // checkCertPinServer accepts the device PIN 654321 while the server still holds 123456.
        // The PIN is changed back right after.
        assertTrue(com.kl.saic.sso.ssoJW.helper.PinManager.getInstance(null).checkCertPinServer("654321"));
        ok(LiteCertSSOImpl.ismf.SMF_ChangePin(LiteCertSSOImpl.smfCtx, "654321", "123456"));

        // A certificate with PIN 123456 is inserted into ProxyEngine before the proxy starts.
        ProxyEngine.insertCert("alice", "Test CA", "123456");
        ok(sdk.SSO_StartSSLProxy("123456"));
        // One byte is sent to the proxy's local port. Up to 20 accepts are tried at the app until
        // one connection reads that byte.
        try (Socket viaProxy = new Socket("127.0.0.1", localPort)) {
            viaProxy.getOutputStream().write('m');
            int read = -1;
            // the client's own start checks connected through the relay first, and closed at once
            for (int i = 0; i < 20 && read != 'm'; i++) {
                try (Socket atApp = app.accept()) {
                    read = atApp.getInputStream().read();
                }
            }
            assertEquals('m', read);
        }
        ok(sdk.SSO_StopSSLProxy());
        // After the proxy stops, SSO_NotifyAppState returns false.
        assertEquals(false, sdk.SSO_NotifyAppState().getObject());
        ok(sdk.loginout());
        app.close();
    }
}
