/*
 * Runs the extended CDS SDK against a local service that is created before each test and closed
 * after it. setUp points the SDK's host and public port at the service and sets user bob on
 * terminal T-1. The tests follow the numbered jobs: configuration and terminal state, SMS
 * secondary auth, cert device and certificate work, policies and messaging, and the public
 * service. The service records what it receives, such as term reports, feedback, logs and signed
 * certificates, so assertions check both the SDK's return values and those records.
 */
package kl.cds.android.sdk;

import static org.junit.Assert.*;

import android.app.Application;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kl.cds.android.sdk.bean.AuthInitResults;
import kl.cds.android.sdk.bean.PushInfo;
import kl.cds.android.sdk.bean.UploadPolicySSL;
import kl.cds.android.sdk.bean.UserInfo;
import kl.cds.android.sdk.constant.StatusTerminal;
import kl.cds.android.sdk.constant.TypeAuth;
import kl.cds.android.sdk.constant.TypeFeedback;
import kl.cds.android.sdk.constant.TypePolicy;
import kl.cds.android.sdk.constant.TypePush;
import kl.cds.api.client.logic.bean.HeadParams;
import kl.cds.api.client.logic.exception.CdsApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cds.CdsStandInServer;

@RunWith(RobolectricTestRunner.class)
public class CdsSdkTest {
    private CdsStandInServer cds;
    /**
     * A new SDK per test, built from the application, whose config the test rewrites to reach the
     * local service.
     */
    private CdsSdkEx sdk;

    @Before
    public void setUp() throws Exception {
        cds = new CdsStandInServer();
        // The utility library is initialised with the same application before genSDKEx builds the
        // SDK from it.
        com.norroro.sdk.util.Utils.init(RuntimeEnvironment.getApplication());
        sdk = CdsSdkFactory.genSDKEx(RuntimeEnvironment.getApplication());
        // Host and port are changed after creation; configAndTerminal shows the host change
        // persists, since a second SDK built from the application reads back the same host.
        sdk.getApiClientCfg().setServiceHost(cds.url());
        sdk.getApiClientCfg().setPublicServicePort(String.valueOf(cds.publicPort()));
        sdk.getUserInfoCfg().setUid("bob");
        sdk.getUserInfoCfg().setTid("T-1");
    }

    @After
    public void tearDown() {
        cds.close();
    }

    /** Job 1 and 3: the config file is released to the data folder, a setting survives a new SDK; terminal register, query, state report. */
    @Test
    public void configAndTerminal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Terminal calls below run with the phone-state permission granted and a fixed device id
        // and IMEI.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        org.robolectric.shadows.ShadowTelephonyManager phone = org.robolectric.Shadows.shadowOf(
                (android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE));
        phone.setDeviceId("860000000000001");
        phone.setImei("860000000000001");
        // Building the SDK in setUp has already copied the bundled INI into the app's data folder.
        assertTrue(new File(app.getApplicationInfo().dataDir, "assets/sdk.configuration.ini").isFile());
        assertEquals(cds.url(), CdsSdkFactory.genSDKEx(app).getApiClientCfg().getServiceHost());
        // Before registerTerm, the service reports UNREGISTERED and a state update fails with
        // CdsApiException. After registerTerm, the same update is stored under terminal id T-1.
        assertEquals(StatusTerminal.UNREGISTERED, sdk.queryTermState());
        Map<String, Object> report = Collections.singletonMap("term_location", "26.07,119.30");
        try {
            sdk.updateTermState(report);
            fail("state of an unregistered terminal accepted");
        } catch (CdsApiException expected) {
        }
        assertEquals(StatusTerminal.REGISTERED, sdk.registerTerm());
        assertEquals(StatusTerminal.REGISTERED, sdk.queryTermState());
        sdk.updateTermState(report);
        assertEquals("26.07,119.30", cds.termReports.get(sdk.getUserInfoCfg().getTid()).get("term_location"));
    }

    /** Job 2: the captcha from auth/init completes auth/final and the token is kept; a wrong one is refused. */
    @Test
    public void secondaryAuth() throws Exception {
        Map<String, String> apply = new HashMap<>();
        apply.put("auth_request", "13800000001");
        // Each authApply starts a new exchange with its own auth_response and captcha. After the
        // wrong captcha is refused, a second apply supplies the pair that the right answer is sent
        // with.
        AuthInitResults init = sdk.authApply(TypeAuth.AUTH_SMS, apply);
        Map<String, Object> wrong = new HashMap<>();
        wrong.put("auth_request", init.getAuth_response());
        wrong.put("auth_captcha", "x");
        try {
            sdk.auth(TypeAuth.AUTH_SMS, wrong);
            fail("wrong captcha accepted");
        } catch (CdsApiException expected) {
        }
        init = sdk.authApply(TypeAuth.AUTH_SMS, apply);
        Map<String, Object> right = new HashMap<>();
        right.put("auth_request", init.getAuth_response());
        right.put("auth_captcha", new String(init.getCaptcha_code()));
        String token = sdk.auth(TypeAuth.AUTH_SMS, right).getAuth_token();
        assertFalse(token.isEmpty());
        // A successful auth stores the same token in the static HeadParams as well as returning
        // it.
        assertEquals(token, HeadParams.getCds_token());
    }

    /**
     * Jobs 4-6 in a host that is not the SMF SDK (which takes its policies from term/init_param): cert device
     * registered from the service's policies, a cert applied for and issued, read back locally and from the
     * service, PIN retries, container and application deleted.
     */
    @Test
    public void certDeviceCertAndLocalOperations() throws Exception {
        // The static flag is cleared only for this test and set back to true in finally, so later
        // tests see true even when an assertion fails here.
        com.kl.saic.constant.IsSdkReflection.mIsSdk = false;
        // The service's policies name the application and container to use on the device; bound()
        // finds the certificate by this application name.
        cds.appName = "CDS_APP";
        cds.containerName = "CDS_CON";
        try {
            registerApplyIssueAndRead();
        } finally {
            com.kl.saic.constant.IsSdkReflection.mIsSdk = true;
        }
    }

    private void registerApplyIssueAndRead() throws Exception {
        // Both PIN callbacks answer 135790, the same PIN that verifyPIN succeeds with further
        // down.
        assertEquals(kl.cds.android.sdk.constant.StatusDevice.REGISTERED, sdk.registerCertDevice(new kl.certdevice.callback.InputPINCallBack() {
            @Override
            public kl.certdevice.bean.ReturnPINBean inputPIN(kl.certdevice.JDevice d, kl.certdevice.bean.DeviceInfo i,
                    kl.security.pki.x509.Certificate s, kl.security.pki.x509.Certificate e, kl.certdevice.constant.PINType t) {
                return new kl.certdevice.bean.ReturnPINBean().setPin("135790");
            }

            @Override
            public String inputInitialUserPIN(kl.certdevice.JDevice d, String app, kl.certdevice.bean.DeviceInfo i) {
                return "135790";
            }
        }));
        // The certificate state moves to TOBE_ISSUE on applyCert and to ISSUED on issueCert. The
        // issued sign certificate is then checked three ways: locally, against the serial in
        // lowercase hex from queryCertInfo, and through the enumerated binding.
        assertEquals(kl.cds.android.sdk.constant.StatusRemoteCert.TOBE_ISSUE, sdk.applyCert());
        assertEquals(kl.cds.android.sdk.constant.StatusRemoteCert.ISSUED, sdk.issueCert());
        kl.security.pki.x509.Certificate cert = sdk.getCertInLocal().getSignCert();
        assertEquals("bob", cert.getSubjectCommonName());
        assertEquals(((java.math.BigInteger) cert.getSerialNumber().getValue()).toString(16), sdk.queryCertInfo().get("cert_sn"));
        assertEquals(cert.getSubjectCommonName(), bound().getCertEntity().getSignCert().getSubjectCommonName());

        String encPfx = encPfx(cds);
        kl.cds.android.sdk.bean.PinParams pins = new kl.cds.android.sdk.bean.PinParams();
        // Two imports that must fail: as a sign certificate with SM2 it fails with type 0, and as
        // an encryption certificate with RSA it fails with type 2.
        for (Object[] refused : new Object[][]{{true, "SM2", 0}, {false, "RSA", 2}}) {
            try {
                sdk.importPfx((Boolean) refused[0], encPfx, "123456", pins, (String) refused[1]);
                fail("PFX in the wrong slot accepted");
            } catch (kl.cds.android.sdk.exception.ImportPFXException e) {
                assertEquals(refused[2], e.getType());
            }
        }
        // Only the encryption slot with SM2 succeeds, and it returns the algorithm name, after
        // which the binding's encryption certificate is the PFX holder.
        assertEquals("SM2", sdk.importPfx(false, encPfx, "123456", pins, "SM2"));
        assertEquals("pfx holder", bound().getCertEntity().getEncCert().getSubjectCommonName());

        // A wrong PIN uses up one retry, so the remaining count is one below the maximum read
        // before it.
        int max = sdk.getPINInfo(kl.certdevice.constant.PINType.USER).getMaxRetryCount();
        try {
            sdk.verifyPIN("000000");
            fail("wrong PIN accepted");
        } catch (kl.certdevice.exception.WrongPINException e) {
            assertEquals(max - 1, e.getRemainingRetryCount());
        }
        sdk.verifyPIN("135790");
        // Deleting the container, then the application, leaves no binding with the application
        // name, so bound() returns null.
        sdk.deleteContainer();
        sdk.deleteApplication(cds.devicePin); // the device PIN authenticates the deletion (revokeCert passes it the same way)
        assertNull(bound());
    }

    /** The certificate of the policy's application among those the device holds (the device may hold others). */
    private kl.cds.android.sdk.bean.CertBindParams bound() throws Exception {
        // Searches only the bindings under the service's CSP name and returns the first one whose
        // app name matches, or null when none does.
        for (kl.cds.android.sdk.bean.CertBindParams p : sdk.enumCertWithSameCspName(cds.cspName)) {
            if (cds.appName.equals(p.getAppName())) return p;
        }
        return null;
    }

    /** A PFX file (password 123456) with an SM2 encryption key and its certificate from the stand-in CA. */
    private static String encPfx(CdsStandInServer ca) throws Exception {
        // The Bouncy Castle provider is passed to each getInstance call, so key generation, the
        // keystore and certificate parsing do not rely on a registered provider.
        org.bouncycastle.jce.provider.BouncyCastleProvider bc = new org.bouncycastle.jce.provider.BouncyCastleProvider();
        java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("EC", bc);
        g.initialize(new java.security.spec.ECGenParameterSpec("sm2p256v1"));
        java.security.KeyPair kp = g.generateKeyPair();
        // The service's CA signs a certificate for the new public key, with subject CN=pfx holder,
        // serial 1 and key-encipherment usage.
        byte[] der = ca.sign(java.math.BigInteger.ONE, new org.bouncycastle.asn1.x500.X500Name("CN=pfx holder"),
                org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()), true,
                org.bouncycastle.asn1.x509.KeyUsage.keyEncipherment);
        java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12", bc);
        ks.load(null, null);
        ks.setKeyEntry("enc", kp.getPrivate(), "123456".toCharArray(), new java.security.cert.Certificate[]{
                java.security.cert.CertificateFactory.getInstance("X.509", bc).generateCertificate(new java.io.ByteArrayInputStream(der))});
        // The file is written to the cache folder, and its path, not its bytes, is what importPfx
        // receives.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "enc.pfx");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            ks.store(out, "123456".toCharArray());
        }
        return f.getPath();
    }

    /** Jobs 7-10: policies, message channel, push, feedback and log upload, all answered by the service. */
    @Test
    public void policiesMessagesPushAndHelp() throws Exception {
        // Values come from the service: the cert-type policy reads 1, device policy 103 names a
        // file store, and asking for 2 test users returns 2.
        assertEquals("1", sdk.queryPolicyUpdate(TypePolicy.P_CERT_TYPE).get(TypePolicy.P_CERT_TYPE));
        Map<String, Object> devices = sdk.downloadPolicy(null, TypePolicy.G_DEVICE_TYPE);
        assertTrue(devices.get("103").toString().contains("KOAL File Store v1.0"));
        assertEquals(2, sdk.queryTestUsers(2).size());
        UploadPolicySSL ssl = new UploadPolicySSL();
        ssl.portal_name = "oa";
        assertTrue(sdk.uploadGWPolicySSL(Collections.singletonList(ssl)));
        UserInfo user = new UserInfo();
        user.user_name = "Bob";
        user.user_idno = "350100";
        // registerUser returns the id number of the user it sent.
        assertEquals("350100", sdk.registerUser(user));
        PushInfo push = sdk.getInfoPushed(TypePush.NOTICE, TypePush.LOCK);
        assertFalse(push.lock.cert_locked);
        sdk.feedback(TypeFeedback.ISSUE_CERT, true, "issued");
        // The service records the feedback type as the lowercase biz_type issue_cert, and the log
        // bytes arrive unchanged.
        assertEquals("issue_cert", cds.feedback.get(0).get("biz_type"));
        sdk.uploadLog("log line".getBytes());
        assertArrayEquals("log line".getBytes(), cds.logs.get(0));
    }

    /** Job 11: the public service's INI texts on the public port, over HTTP and over TLS-PSK (the key from the ciphered config value). */
    @Test
    public void publicService() throws Exception {
        // Without further settings, the public service is read over plain HTTP on the public port
        // set in setUp.
        assertEquals("2.0.0", sdk.getSoftwarePackageInfo().last_version);
        assertEquals(Arrays.asList("blue"), Arrays.asList(sdk.getSoftwareSkinPackageInfoList().get(0).app_name));
        assertTrue(sdk.getServiceAddressInfo().ocsp.endsWith("/ocsp"));

        // PSK mode sets three values: the protocol, the port of the PSK listener the service
        // starts now, and the PSK id. The id is passed as the service's psk, AES-encrypted by
        // AESCryptUtils and base64-encoded.
        sdk.getApiClientCfg().setPublicServiceProtocol(kl.cds.api.client.logic.constant.Protocol.PSK);
        sdk.getApiClientCfg().setPublicServicePort(String.valueOf(cds.startPublicPsk()));
        sdk.getApiClientCfg().setCipheredPskId(kl.cds.api.client.logic.utils.AESCryptUtils.encryptReturnB64(
                kl.cds.api.client.logic.utils.AESCryptUtils.generateKey("YOUR_PSK_KEY"), "thisIsIv12345678".getBytes(), cds.psk.getBytes()));
        assertTrue(sdk.getServiceAddressInfo().scep.endsWith("/scep"));
        // Once the server's key no longer matches the configured id, the handshake fails and
        // surfaces as CdsApiException.
        cds.psk = "another key";
        try {
            sdk.getSoftwarePackageInfo();
            fail("handshake with another key");
        } catch (CdsApiException expected) {
        }
    }
}
