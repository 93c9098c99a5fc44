/*
 * Runs the soft certificate device end to end under Robolectric. It loads a file-store provider,
 * creates applications and containers, and enrols an SM2 key: the device makes a PKCS#10 request,
 * a CdsStandInServer issues a certificate for it, and the certificate is imported. The test then
 * signs on the device and checks the signature with BouncyCastle, and counts wrong PIN tries.
 * Device tests look devices up again by application name after creating one, and delete their
 * application when they finish. Two further tests use reflection to rerun the file-store
 * provider's set-up and read its threshold configuration, and check that the device-bound key
 * depends only on its parameter.
 */
package kl.certdevice;

import static org.junit.Assert.*;

import java.security.Signature;
import java.util.Base64;
import java.util.List;

import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.bean.ReturnPINBean;
import kl.certdevice.callback.InputPINCallBack;
import kl.certdevice.constant.AsymmAlgorithm;
import kl.certdevice.constant.PINType;
import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.exception.WrongPINException;
import kl.certdevice.provider.ProviderMgr;
import kl.security.pki.pkcs10.CertificationRequest;
import kl.security.pki.x509.Certificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cds.CdsStandInServer;

@RunWith(RobolectricTestRunner.class)
public class SoftDeviceTest {

    /**
     * Enumerates afresh on every call and returns the first device whose application name equals
     * app. When none matches, it fails the test with an AssertionError instead of returning null.
     */
    private static JDevice device(String app) throws Exception {
        for (JDevice d : JDeviceMgr.enumDevice()) {
            if (app.equals(d.getAppName())) return d;
        }
        throw new AssertionError("no application " + app);
    }

    /** Provider load, application and container, SM2 key pair, P10, certificate import, signature, wrong PIN. */
    @Test
    public void enrolsSignsAndCountsWrongPins() throws Exception {
        // The provider is loaded before any enumeration, and the test takes element 0, so it needs
        // the enumerated list to be non-empty.
        assertTrue(ProviderMgr.loadProvider("KOAL File Store v1.0", RuntimeEnvironment.getApplication()));
        JDevice dev = JDeviceMgr.enumDevice().get(0);
        // The same byte array is passed to deleteApplication at the end. "111111" is the user PIN
        // that the callback returns and that verifyPIN later accepts.
        JDeviceMgr.createApplication(dev, "APP", "1234567812345678".getBytes(), "88888888", "111111");
        dev = device("APP");
        // Every PIN prompt, whether an ordinary prompt or a request for the initial user PIN, is
        // answered with the user PIN, so later device calls that need verification go ahead
        // without interaction.
        JDeviceMgr.setInputPINCallBack(new InputPINCallBack() {
            @Override
            public ReturnPINBean inputPIN(JDevice d, DeviceInfo i, Certificate s, Certificate e, PINType t) {
                return new ReturnPINBean().setPin("111111");
            }

            @Override
            public String inputInitialUserPIN(JDevice d, String app, DeviceInfo i) {
                return "111111";
            }
        });
        JDeviceMgr.createContainer(dev, "CON");
        dev.setConName("CON");
        JDeviceEnroll enroll = new JDeviceEnroll(dev);

        // Asks the device for a 256-bit SM2 key and its DER request. Decoding the request and
        // reading CN checks that the subject string was encoded as given.
        byte[] p10 = enroll.genP10Req("C=CN, CN=P10", AsymmAlgorithm.SGD_SM2_1, 256, false, null);
        CertificationRequest request = new CertificationRequest();
        request.decode(p10);
        assertEquals("P10", request.getSubject().getRDNValue("CN"));

        try (CdsStandInServer ca = new CdsStandInServer()) {
            // The CA takes the request as Base64 and issues the certificate for "alice". The CN
            // read back after export therefore comes from the CA and not from the P10 subject,
            // which is what the assertions that follow check.
            CdsStandInServer.Cert issued = ca.issue("alice", Base64.getEncoder().encodeToString(p10));
            enroll.importCertificate(true, issued.der);
        }
        Certificate cert = enroll.exportCertificate(true);
        assertEquals("alice", cert.getSubjectCommonName());
        // The exported PFX is opened with the password it was exported with, and must carry the
        // same subject as the certificate.
        assertEquals("alice", kl.certdevice.util.PKCS7Utils.getCertificate(enroll.exportEncPfx("123456"), "123456".toCharArray())
                .getSubjectCommonName());

        byte[] data = "to be signed".getBytes();
        // The device signs with its container key, and BouncyCastle verifies the signature with
        // the public key taken from the issued certificate. This links the device key to the
        // imported certificate.
        byte[] sig = enroll.p1Sign("SM3WITHSM2", data, (kl.security.ec.KoalEcPublicKey) enroll.exportPublicKey(true));
        Signature verify = Signature.getInstance("SM3withSM2", new org.bouncycastle.jce.provider.BouncyCastleProvider());
        verify.initVerify(cert.certKoal2Java().getPublicKey());
        verify.update(data);
        assertTrue(verify.verify(sig));

        try {
            // After one wrong PIN the exception reports 14 remaining tries. The correct PIN that
            // follows must still succeed, so one failure does not lock the PIN.
            JDeviceMgr.verifyPIN(dev, PINType.USER, "000000");
            fail("wrong PIN accepted");
        } catch (WrongPINException e) {
            assertEquals(14, e.getRemainingRetryCount());
        }
        JDeviceMgr.verifyPIN(dev, PINType.USER, "111111");
        JDeviceMgr.deleteApplication(dev, "APP", "1234567812345678".getBytes()); // the device outlives this test
    }

    /** An SM4 encryption on the device keeps its connection, so the user PIN stays verified. */
    @Test
    public void symmetricEncryptionKeepsDeviceVerified() throws Exception {
        assertTrue(ProviderMgr.loadProvider("KOAL File Store v1.0", RuntimeEnvironment.getApplication()));
        // Uses a separate application, "SYM", so this test does not share state with "APP".
        JDeviceMgr.createApplication(JDeviceMgr.enumDevice().get(0), "SYM", "1234567812345678".getBytes(), "88888888", "111111");
        JDevice dev = device("SYM");
        try {
            // The PIN is verified explicitly and the callback is then cleared, so no later prompt
            // can be answered. createContainer can therefore only succeed if the verification
            // survives the encryption calls.
            JDeviceMgr.verifyPIN(dev, PINType.USER, "111111");
            JDeviceMgr.setInputPINCallBack(null);
            JDeviceEnroll enroll = new JDeviceEnroll(dev);
            // A 16-byte key and exactly 16 bytes of data, one SM4 block, so ECB mode has a whole
            // block to work on.
            byte[] key = "0123456789abcdef".getBytes(), data = "sixteen byte txt".getBytes();
            byte[] enc = enroll.symEncrypt(SymmAlgorithm.SGD_SMS4_ECB, key, data, null, 0);
            assertArrayEquals(data, enroll.symDecrypt(SymmAlgorithm.SGD_SMS4_ECB, key, enc, null, 0));
            JDeviceMgr.createContainer(dev, "CON"); // no PIN prompt: the device is still verified
        } finally {
            // Runs even when an assertion fails, so the application does not stay on the device
            // for other tests.
            JDeviceMgr.deleteApplication(dev, "SYM", "1234567812345678".getBytes());
        }
    }

    /** A set-up whose config copy failed runs again on the next call, and copies it then. */
    @Test
    public void fileStoreCopiesItsConfigAgainAfterAFailedCopy() throws Exception {
        // Setting the static isInitialized flag to false makes the next getThresholdCfg run the
        // set-up again. CURRENT supplies the Application whose dataDir holds the assets folder.
        Class<?> store = com.quavenia.sdk.SkfProviderFileStore.class;
        java.lang.reflect.Field initialized = store.getDeclaredField("isInitialized");
        java.lang.reflect.Field current = store.getDeclaredField("CURRENT");
        initialized.setAccessible(true);
        current.setAccessible(true);
        initialized.set(null, false);
        java.io.File assets = new java.io.File(((android.app.Application) current.get(null)).getApplicationInfo().dataDir, "assets");
        java.io.File kept = new java.io.File(assets.getPath() + ".kept");
        // An existing assets folder is moved aside, so the test controls that path. The finally
        // block moves it back.
        assertTrue(!assets.exists() || assets.renameTo(kept));
        try {
            assertTrue(assets.createNewFile()); // a file where the folder should be: the copy fails
            // The first call runs while the copy fails and must not throw. Deleting the blocking
            // file then lets the second call repeat the set-up, and the config file that appears
            // proves the copy happened that time.
            com.quavenia.sdk.SkfProviderFileStore.getThresholdCfg();
            assertTrue(assets.delete());
            com.quavenia.sdk.SkfProviderFileStore.getThresholdCfg();
            assertTrue(new java.io.File(assets, "SKFConfig.ini").isFile());
        } finally {
            // Deletes whatever the second call created, then the folder itself, then puts the kept
            // folder back. Results of delete and renameTo are ignored here.
            for (java.io.File f : assets.isDirectory() ? assets.listFiles() : new java.io.File[0]) {
                f.delete();
            }
            assets.delete();
            kept.renameTo(assets);
        }
    }

    /** File store set-up (config released, SKS threshold kept in it) and the device-bound key. */
    @Test
    public void fileStoreKeepsSksSettingsAndDeviceKeyIsStable() throws Exception {
        com.quavenia.sdk.SkfProviderFileStore.updateSkfCfg(false);
        kl.cds.android.sdk.bean.policy.SKSPolicy sks = new kl.cds.android.sdk.bean.policy.SKSPolicy();
        sks.sks_ip = "127.0.0.1";
        sks.sks_port = 9443;
        sks.sks_protocol = "HTTPS";
        kl.cds.android.sdk.impl.CdsSdkExImpl sdk = (kl.cds.android.sdk.impl.CdsSdkExImpl)
                kl.cds.android.sdk.CdsSdkFactory.genSDKEx(RuntimeEnvironment.getApplication());
        // Saves an SKS policy through the SDK's policy stub. The threshold read afterwards holds
        // the port as the string "9443" and the protocol in lower case, "https" from "HTTPS".
        sdk.policyStub.saveSKSToLocal(sks);
        com.quavenia.sdk.Threshold threshold = com.quavenia.sdk.SkfProviderFileStore.getThresholdCfg();
        assertEquals("9443", threshold.SksServerPort);
        assertEquals("https", threshold.SksServerProtocol);

        // getDFK(40) gives 40 bytes, the same bytes from a second instance, and different bytes
        // once the static parameter changes.
        byte[] dfk = new kl.cds.tools.dfk.DeviceManager().getDFK(40);
        assertEquals(40, dfk.length);
        assertArrayEquals(dfk, new kl.cds.tools.dfk.DeviceManager().getDFK(40));
        kl.cds.tools.dfk.DeviceManager.setDfkParam("other");
        try {
            assertFalse(java.util.Arrays.equals(dfk, new kl.cds.tools.dfk.DeviceManager().getDFK(40)));
        } finally {
            // The parameter is static, so it is reset to "default_dfkParam" to keep "other" from
            // leaking into later tests.
            kl.cds.tools.dfk.DeviceManager.setDfkParam("default_dfkParam");
        }
    }
}
