/*
 * Robolectric tests that drive the ISMFInterface from SmfSdkFactory through whole certificate
 * lifecycles against a CdsStandInServer; the tests read and change its certs map, status fields,
 * SO PIN and SMS codes directly. Each test gets a fresh server and a fresh SDK, because setUp and
 * tearDown clear the static instances of the factory and StorageManager by reflection. Most checks
 * go through ok(), which fails with the result's message and detail when the error code is not
 * zero. bytes() unboxes the Byte arrays that results carry.
 */
package com.kl.saic;

import static org.junit.Assert.*;

import com.kl.saic.bean.Result;
import com.kl.saic.bean.SMFCtx;

import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cds.CdsStandInServer;

@RunWith(RobolectricTestRunner.class)
public class SmfFacadeTest {
    /**
     * Created anew for every test and closed in tearDown. Its url() is the service address passed
     * to each initialization.
     */
    private CdsStandInServer cds;
    private ISMFInterface smf;

    @Before
    public void setUp() throws Exception {
        cds = new CdsStandInServer();
        // getSdk is called only after the static fields are cleared, so it builds an SDK for this
        // test's application.
        forget();
        smf = SmfSdkFactory.getSdk(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() throws Exception {
        cds.close();
        // Cleared again after the test so no instance carries into the next test class either.
        forget();
    }

    /** The process-wide SDK and storage singletons belong to one app; each test has its own app. */
    private static void forget() throws Exception {
        // One static field is reset per class: mISMFInstance on the factory and storageManager on
        // StorageManager. setAccessible allows writing a non-public field, and a null target works
        // because both fields are static.
        for (Class<?> c : new Class<?>[]{SmfSdkFactory.class, com.norroro.sdk.helper.storage.StorageManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField(c == SmfSdkFactory.class ? "mISMFInstance" : "storageManager");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static void ok(Result<?> r) {
        // Compares as doubles with a delta of 0, so the code must equal 0 exactly. Message and
        // detail are joined into the failure text.
        assertEquals(r.getMessage() + r.getDetail(), 0, r.getErrorCode(), 0);
    }

    private static byte[] bytes(Byte[] in) {
        // Copies element by element, unboxing each Byte. A null element would throw a
        // NullPointerException.
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) out[i] = in[i];
        return out;
    }

    /** Initialize, enrol, read back, sign and verify, change PIN, renew, revoke: each answer from the stand-in CA. */
    @Test
    public void enrolsSignsRenewsAndRevokes() {
        // Initialization returns the SMFCtx that every later call in this test takes.
        Result<SMFCtx> init = smf.SMF_Initialize("alice", cds.url());
        ok(init);
        SMFCtx ctx = init.getObject();

        // Enrolment with PIN 654321 must make the server issue exactly one certificate.
        ok(smf.SMF_CertEnroll(ctx, "654321"));
        assertEquals(1, cds.certs.size());
        // Info type 49 is expected to return the same user name that was passed to SMF_Initialize.
        Result<String> cn = smf.SMF_GetCertInfo(ctx, 49, true);
        ok(cn);
        assertEquals("alice", cn.getObject());

        byte[] data = "contract".getBytes();
        Result<Byte> sig = smf.SMF_SignData(ctx, data);
        ok(sig);
        Result<String> cert = smf.SMF_ExportCertificate(ctx, true);
        ok(cert);
        // The signature is unboxed and checked against the exported signing certificate. The same
        // signature over other data must give a non-zero code.
        ok(smf.SMF_VerifyData(ctx, cert.getObject(), data, bytes(sig.getObjectArray())));
        assertNotEquals(0, smf.SMF_VerifyData(ctx, cert.getObject(), "other".getBytes(), bytes(sig.getObjectArray())).getErrorCode(), 0);

        ok(smf.SMF_ChangePin(ctx, "654321", "123456"));
        // After the change the old PIN must fail and the new one must pass.
        assertNotEquals(0, smf.SMF_VerifyPin(ctx, "654321").getErrorCode(), 0);
        ok(smf.SMF_VerifyPin(ctx, "123456"));

        // Renewal makes the server issue a second certificate. The first certificate's status
        // moves to 2006 and the new one is at 2000.
        ok(smf.SMF_CertDelay(ctx));
        assertEquals(2, cds.certs.size());
        CdsStandInServer.Cert[] issued = cds.certs.values().toArray(new CdsStandInServer.Cert[0]);
        assertEquals(2006, issued[0].status);
        assertEquals(2000, issued[1].status);

        // Revocation moves the renewed certificate to the same status 2006 as the one it replaced.
        ok(smf.SMF_CertRevoke(ctx));
        assertEquals(2006, issued[1].status);
    }

    /** PIN reset online (SO PIN from the service), the SSL tunnel to a TLS service, soft cipher and digest. */
    @Test
    public void resetsPinTunnelsAndComputes() throws Exception {
        SMFCtx ctx = smf.SMF_Initialize("carol", cds.url()).getObject();
        ok(smf.SMF_CertEnroll(ctx, "654321"));
        // The reset takes no old PIN, and the new PIN 222222 must verify right after it.
        ok(smf.SMF_PinReset(ctx, "222222"));
        ok(smf.SMF_VerifyPin(ctx, "222222"));

        // startTlsEcho returns the port of a TLS listener for the tunnel. The receive check
        // expects the sent bytes back unchanged.
        int port = cds.startTlsEcho();
        Result<com.kl.saic.bean.SMFSslCtx> ssl = smf.SMF_SSLNew(ctx, 0, "ECC-SM4-SM3");
        ok(ssl);
        ok(smf.SMF_SSLConnect(ssl.getObject(), "127.0.0.1", port));
        // The send reports the count sent: 4, for the four bytes of "ping".
        assertEquals(4, (int) smf.SMF_SSLSend(ssl.getObject(), "ping".getBytes()).getObject());
        assertEquals("ping", new String(bytes(smf.SMF_SSLRecv(ssl.getObject()).getObjectArray())));
        ok(smf.SMF_SSLShutdown(ssl.getObject()));
        // Shutdown comes before free, so the connection is closed before the context is released.
        ok(smf.SMF_SSLFree(ssl.getObject()));

        // The 16-byte key gives AES-128. Encrypting and then decrypting with the same key and IV
        // must return the plaintext.
        byte[] key = "0123456789abcdef".getBytes(), iv = new byte[16];
        Result<Byte> enc = smf.SMF_Cipher("AES/CBC/PKCS5Padding", key, iv, "secret".getBytes(), javax.crypto.Cipher.ENCRYPT_MODE);
        ok(enc);
        Result<Byte> dec = smf.SMF_Cipher("AES/CBC/PKCS5Padding", key, iv, bytes(enc.getObjectArray()), javax.crypto.Cipher.DECRYPT_MODE);
        assertEquals("secret", new String(bytes(dec.getObjectArray())));
        // The digest is fed in two parts, "ab" and then "c", so the final value checks that
        // updates accumulate across calls.
        com.kl.saic.bean.SMFDigestCtx dctx = smf.SMF_DigestInit("SM3").getObject();
        smf.SMF_DigestUpdate(dctx, "ab".getBytes());
        smf.SMF_DigestUpdate(dctx, "c".getBytes());
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
                new java.math.BigInteger(1, bytes(smf.SMF_DigestFinal(dctx).getObjectArray())).toString(16));
        // A null cipher context must give error code 10002 rather than throw.
        assertEquals(10002, smf.SMF_CipherUpdate(null, key).getErrorCode(), 0);
    }

    /** Dual cert: envelopes to the CA-made encryption key, P7 messages signed and parsed, SM2 encryption, info by OID, key recovery on a new device. */
    @Test
    public void dualCertEnvelopesSignsAndRecovers() {
        // Set before initialization so that enrolment yields a separate encryption certificate
        // beside the signing one.
        cds.dualCert = true;
        SMFCtx ctx = smf.SMF_Initialize("dave", cds.url()).getObject();
        ok(smf.SMF_CertEnroll(ctx, "654321"));
        ok(smf.SMF_VerifyPin(ctx, "654321"));
        // true exports the signing certificate and false the encryption one, and the two must
        // differ.
        String sign = smf.SMF_ExportCertificate(ctx, true).getObject(), enc = smf.SMF_ExportCertificate(ctx, false).getObject();
        assertNotEquals(sign, enc);
        ok(smf.SMF_GetCertInfoByOid(ctx, "2.5.29.15", false));

        Result<Byte> env = smf.SMF_EncryptMessage(ctx, enc, "secret".getBytes());
        ok(env);
        assertEquals("secret", new String(bytes(smf.SMF_DecryptMessage(ctx, bytes(env.getObjectArray())).getObjectArray())));
        // An envelope made to the signing certificate must fail to decrypt, so decryption uses
        // only the encryption key.
        Result<Byte> toSignKey = smf.SMF_EncryptMessage(ctx, sign, "secret".getBytes());
        assertNotEquals(0, smf.SMF_DecryptMessage(ctx, bytes(toSignKey.getObjectArray())).getErrorCode(), 0);

        byte[] data = "order 42".getBytes();
        // Runs once for an attached signature and once for a detached one. In the detached case,
        // the inner content of the decoded SignedData must be null.
        for (boolean separated : new boolean[]{false, true}) {
            byte[] p7 = bytes(smf.SMF_SignMessage(ctx, separated, data).getObjectArray());
            kl.security.pki.pkcs7.ContentInfo ci = new kl.security.pki.pkcs7.ContentInfo();
            try {
                // The P7 result is Base64 text, so it is decoded before ASN.1 parsing. A
                // DecodeException becomes a test failure.
                ci.decode(Base64.getDecoder().decode(p7));
            } catch (kl.security.asn1.DecodeException e) {
                throw new AssertionError(e);
            }
            Object content = ((kl.security.pki.pkcs7.SignedData) ci.getContent().getActual()).getContentInfo().getContent().getActual().getValue();
            assertEquals(separated, content == null);
            ok(smf.SMF_VerifyMessage(ctx, data, p7));
            assertNotEquals(0, smf.SMF_VerifyMessage(ctx, "order 43".getBytes(), p7).getErrorCode(), 0);
            // Only the attached form is parsed. Type 2 gives the signed content as MIME Base64,
            // and type 0 gives the signer certificate, which is compared after stripping
            // whitespace such as line breaks.
            if (!separated) {
                assertEquals("order 42", new String(Base64.getMimeDecoder().decode(bytes(smf.SMF_Parser_SignedMessge(p7, 2).getObjectArray()))));
                assertEquals(sign, new String(bytes(smf.SMF_Parser_SignedMessge(p7, 0).getObjectArray())).replaceAll("\\s", ""));
            }
        }
        assertNotEquals(0, smf.SMF_Parser_SignedMessge("not a P7".getBytes(), 2).getErrorCode(), 0);

        // ECC encryption to the encryption certificate must round-trip through the context's own
        // key.
        Result<Byte> ecc = smf.SMF_ExECCEncrypt(ctx, enc, "pin block".getBytes());
        ok(ecc);
        assertEquals("pin block", new String(bytes(smf.SMF_ExECCDecrypt(ctx, bytes(ecc.getObjectArray())).getObjectArray())));

        // The first issued certificate is kept so that its serial and encSerial are at hand for
        // recovery after the offline revoke.
        CdsStandInServer.Cert issued = cds.certs.values().iterator().next();
        ok(smf.SMF_CertRevokeOffline(ctx));
        // Re-initializing the same user after the offline revoke gives a context in which PIN
        // 111111 is expected to verify.
        ctx = smf.SMF_Initialize("dave", cds.url()).getObject();
        ok(smf.SMF_VerifyPin(ctx, "111111"));
        // Recovery with an encryption serial of "0" must fail. With the server's encSerial it
        // succeeds, the certificate's status becomes 2006, and the earlier envelope opens again.
        assertNotEquals(0, smf.SMF_CertRecover(ctx, issued.serial, "0").getErrorCode(), 0);
        ok(smf.SMF_CertRecover(ctx, issued.serial, issued.encSerial));
        assertEquals(2006, issued.status);
        ok(smf.SMF_VerifyPin(ctx, "111111"));
        assertEquals("secret", new String(bytes(smf.SMF_DecryptMessage(ctx, bytes(env.getObjectArray())).getObjectArray())));
    }

    /** Offline: init policy fetched by host:port, P10 out, certificate installed, PIN reset with the SO PIN, renewal request for the same key, revoke. */
    @Test
    public void offlineEnrolInstallResetRenewRevoke() throws Exception {
        Result<String> policy = smf.SMF_GetOnlineInitPolicy("erin", cds.url().replaceAll("^http://|/$", ""));
        ok(policy);
        Result<SMFCtx> init = smf.SMF_InitializeOffline("erin", policy.getObject());
        ok(init);
        SMFCtx ctx = init.getObject();
        Result<String> p10 = smf.SMF_CertEnrollOffline(ctx);
        ok(p10);
        // cds.issue turns the P10 request into a certificate. Its DER is Base64-encoded and
        // installed with PIN 654321.
        CdsStandInServer.Cert c = cds.issue("erin", p10.getObject());
        ok(smf.SMF_CertInstallOffline(ctx, Base64.getEncoder().encodeToString(c.der), "654321"));
        ok(smf.SMF_VerifyPin(ctx, "654321"));
        assertEquals("erin", smf.SMF_GetCertInfo(ctx, 49, true).getObject());
        // The installed certificate is expected to have at least 364 days left.
        assertTrue(smf.SMF_GetCertExpired(ctx).getObject() >= 364);
        ok(smf.SMF_GetCid(ctx));

        // A wrong SO PIN must be refused before the server's soPin resets the PIN to 777777.
        assertNotEquals(0, smf.SMF_PinResetOffline(ctx, "00000000", "777777").getErrorCode(), 0);
        ok(smf.SMF_PinResetOffline(ctx, cds.soPin, "777777"));
        ok(smf.SMF_VerifyPin(ctx, "777777"));

        Result<String> renew = smf.SMF_CertRenewOffline(ctx);
        ok(renew);
        // Issuing the renewal request must give the same cid as the first certificate.
        assertEquals(cds.issue("erin", renew.getObject()).cid, c.cid);

        ok(smf.SMF_CertRevokeOffline(ctx));
        // After the offline revoke, even the current PIN fails to verify.
        assertNotEquals(0, smf.SMF_VerifyPin(ctx, "777777").getErrorCode(), 0);
    }

    /** Remote and local state, key update, install of a renewal the CA set pending, bind, auth, reset. */
    @Test
    public void statesUpdateInstallBindAuthAndReset() {
        SMFCtx ctx = smf.SMF_Initialize("frank", cds.url()).getObject();
        // Before enrolment the remote state is -2. After it, the remote state is 2000 and the
        // local state is 0.
        assertEquals(-2, (int) smf.SMF_CertState(ctx, false).getObject());
        ok(smf.SMF_CertEnroll(ctx, "654321"));
        ok(smf.SMF_VerifyPin(ctx, "654321"));
        assertEquals(2000, (int) smf.SMF_CertState(ctx, false).getObject());
        assertEquals(0, (int) smf.SMF_CertState(ctx, true).getObject());

        ok(smf.SMF_CertUpdate(ctx));
        CdsStandInServer.Cert[] issued = cds.certs.values().toArray(new CdsStandInServer.Cert[0]);
        assertEquals(2, issued.length);
        // The renewed certificate is set to status 2004 on the server. SMF_CertInstall must then
        // give a third certificate and leave the 2004 one at 2006.
        issued[1].status = 2004;
        ok(smf.SMF_CertInstall(ctx));
        assertEquals(3, cds.certs.size());
        assertEquals(2006, issued[1].status);

        // Binding with the server's CSP name, SO PIN and device PIN returns a Base64 JSON policy,
        // which is checked for SM2 keys and a single certificate.
        Result<String> bind = smf.SMF_CertBind(cds.cspName, cds.soPin, cds.devicePin);
        ok(bind);
        String policy = new String(Base64.getDecoder().decode(bind.getObject()));
        assertTrue(policy, policy.contains("\"cert_type_key_asymm_algo\":\"SM2\"") && policy.contains("\"cert_type_is_dual_cert\":false"));

        ok(smf.SMF_AuthApply(kl.cds.android.sdk.constant.TypeAuth.AUTH_SMS, "13800000002"));
        // A wrong code fails. A new apply is then made, and the code the server recorded in
        // cds.sms for that number is sent.
        assertNotEquals(0, smf.SMF_AuthFinal(new com.kl.saic.bean.AuthData("frank", "13800000002", "wrong")).getErrorCode(), 0);
        ok(smf.SMF_AuthApply(kl.cds.android.sdk.constant.TypeAuth.AUTH_SMS, "13800000002"));
        ok(smf.SMF_AuthFinal(new com.kl.saic.bean.AuthData("frank", "13800000002", cds.sms.get("13800000002"))));

        // After ResetAll the enrolled PIN no longer verifies, yet uninitialize still succeeds.
        ok(smf.SMF_ResetAll(ctx));
        assertNotEquals(0, smf.SMF_VerifyPin(ctx, "654321").getErrorCode(), 0);
        ok(smf.SMF_Uninitialize(ctx));
    }

    /** The SDK made without a context (getSdk(isTee)) takes the current Application and initializes. */
    @Test
    public void initializesWithoutContext() {
        // This getSdk overload takes no Context. The check is only that the SDK it returns can
        // initialize.
        ok(SmfSdkFactory.getSdk(false).SMF_Initialize("jack", cds.url()));
    }

    /** A phone that refuses the device id (no privileged phone permission): initialization and the online policy go on without it. */
    @Test
    public void initializesWithoutPhonePermission() {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // The shadow TelephonyManager is set to refuse phone-state access before both calls.
        org.robolectric.Shadows.shadowOf(tm).setReadPhoneStatePermission(false);
        ok(smf.SMF_Initialize("hank", cds.url()));
        ok(smf.SMF_GetOnlineInitPolicy("hank", cds.url().replaceAll("^http://|/$", "")));
    }

    /** Info of all extensions starts with the first extension; an OID the certificate lacks is an error code. */
    @Test
    public void certInfoOfAllExtensionsAndOfAnAbsentOid() {
        SMFCtx ctx = smf.SMF_Initialize("ivy", cds.url()).getObject();
        ok(smf.SMF_CertEnroll(ctx, "654321"));
        // Info type 9 must not begin with "null", the text that string concatenation starting from
        // a null value would produce.
        Result<String> all = smf.SMF_GetCertInfo(ctx, 9, true);
        ok(all);
        assertFalse(all.getObject(), all.getObject().startsWith("null"));
        assertNotEquals(0, smf.SMF_GetCertInfoByOid(ctx, "2.5.29.32", true).getErrorCode(), 0);
    }

    /** RSA dual cert: the key pair imported under the sign key, RSA envelopes, an attached P7 message parsed back. */
    @Test
    public void rsaDualCertEnvelopesAndParsesSignedMessage() {
        // All three server settings change before initialization, so enrolment yields 2048-bit RSA
        // dual certificates.
        cds.keyAlgo = "RSA";
        cds.keyBits = 2048;
        cds.dualCert = true;
        SMFCtx ctx = smf.SMF_Initialize("gina", cds.url()).getObject();
        ok(smf.SMF_CertEnroll(ctx, "654321"));
        ok(smf.SMF_VerifyPin(ctx, "654321"));
        Result<Byte> env = smf.SMF_EncryptMessage(ctx, smf.SMF_ExportCertificate(ctx, false).getObject(), "rsa secret".getBytes());
        assertEquals("rsa secret", new String(bytes(smf.SMF_DecryptMessage(ctx, bytes(env.getObjectArray())).getObjectArray())));

        byte[] p7 = bytes(smf.SMF_SignMessage(ctx, false, "rsa data".getBytes()).getObjectArray());
        ok(smf.SMF_VerifyMessage(ctx, "rsa data".getBytes(), p7));
        assertEquals("rsa data", new String(Base64.getMimeDecoder().decode(bytes(smf.SMF_Parser_SignedMessge(p7, 2).getObjectArray()))));
        // Type 0 of the attached P7 must equal the exported signing certificate once whitespace is
        // removed.
        assertEquals(smf.SMF_ExportCertificate(ctx, true).getObject(),
                new String(bytes(smf.SMF_Parser_SignedMessge(p7, 0).getObjectArray())).replaceAll("\\s", ""));
    }
}
