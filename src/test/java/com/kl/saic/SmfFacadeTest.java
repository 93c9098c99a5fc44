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
    private CdsStandInServer cds;
    private ISMFInterface smf;

    @Before
    public void setUp() throws Exception {
        cds = new CdsStandInServer();
        forget();
        smf = SmfSdkFactory.getSdk(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() throws Exception {
        cds.close();
        forget();
    }

    /** The process-wide SDK and storage singletons belong to one app; each test has its own app. */
    private static void forget() throws Exception {
        for (Class<?> c : new Class<?>[]{SmfSdkFactory.class, com.norroro.sdk.helper.storage.StorageManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField(c == SmfSdkFactory.class ? "mISMFInstance" : "storageManager");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static void ok(Result<?> r) {
        assertEquals(r.getMessage() + r.getDetail(), 0, r.getErrorCode(), 0);
    }

    private static byte[] bytes(Byte[] in) {
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) out[i] = in[i];
        return out;
    }

    /** Initialize, enrol, read back, sign and verify, change PIN, renew, revoke: each answer from the stand-in CA. */
    @Test
    public void enrolsSignsRenewsAndRevokes() {
        Result<SMFCtx> init = smf.SMF_Initialize("alice", cds.url());
        ok(init);
        SMFCtx ctx = init.getObject();

        ok(smf.SMF_CertEnroll(ctx, "654321"));
        assertEquals(1, cds.certs.size());
        Result<String> cn = smf.SMF_GetCertInfo(ctx, 49, true);
        ok(cn);
        assertEquals("alice", cn.getObject());

        byte[] data = "contract".getBytes();
        Result<Byte> sig = smf.SMF_SignData(ctx, data);
        ok(sig);
        Result<String> cert = smf.SMF_ExportCertificate(ctx, true);
        ok(cert);
        ok(smf.SMF_VerifyData(ctx, cert.getObject(), data, bytes(sig.getObjectArray())));
        assertNotEquals(0, smf.SMF_VerifyData(ctx, cert.getObject(), "other".getBytes(), bytes(sig.getObjectArray())).getErrorCode(), 0);

        ok(smf.SMF_ChangePin(ctx, "654321", "123456"));
        assertNotEquals(0, smf.SMF_VerifyPin(ctx, "654321").getErrorCode(), 0);
        ok(smf.SMF_VerifyPin(ctx, "123456"));

        ok(smf.SMF_CertDelay(ctx));
        assertEquals(2, cds.certs.size());
        CdsStandInServer.Cert[] issued = cds.certs.values().toArray(new CdsStandInServer.Cert[0]);
        assertEquals(2006, issued[0].status);
        assertEquals(2000, issued[1].status);

        ok(smf.SMF_CertRevoke(ctx));
        assertEquals(2006, issued[1].status);
    }

    /** PIN reset online (SO PIN from the service), the SSL tunnel to a TLS service, soft cipher and digest. */
    @Test
    public void resetsPinTunnelsAndComputes() throws Exception {
        SMFCtx ctx = smf.SMF_Initialize("carol", cds.url()).getObject();
        ok(smf.SMF_CertEnroll(ctx, "654321"));
        ok(smf.SMF_PinReset(ctx, "222222"));
        ok(smf.SMF_VerifyPin(ctx, "222222"));

        int port = cds.startTlsEcho();
        Result<com.kl.saic.bean.SMFSslCtx> ssl = smf.SMF_SSLNew(ctx, 0, "ECC-SM4-SM3");
        ok(ssl);
        ok(smf.SMF_SSLConnect(ssl.getObject(), "127.0.0.1", port));
        assertEquals(4, (int) smf.SMF_SSLSend(ssl.getObject(), "ping".getBytes()).getObject());
        assertEquals("ping", new String(bytes(smf.SMF_SSLRecv(ssl.getObject()).getObjectArray())));
        ok(smf.SMF_SSLShutdown(ssl.getObject()));
        ok(smf.SMF_SSLFree(ssl.getObject()));

        byte[] key = "0123456789abcdef".getBytes(), iv = new byte[16];
        Result<Byte> enc = smf.SMF_Cipher("AES/CBC/PKCS5Padding", key, iv, "secret".getBytes(), javax.crypto.Cipher.ENCRYPT_MODE);
        ok(enc);
        Result<Byte> dec = smf.SMF_Cipher("AES/CBC/PKCS5Padding", key, iv, bytes(enc.getObjectArray()), javax.crypto.Cipher.DECRYPT_MODE);
        assertEquals("secret", new String(bytes(dec.getObjectArray())));
        com.kl.saic.bean.SMFDigestCtx dctx = smf.SMF_DigestInit("SM3").getObject();
        smf.SMF_DigestUpdate(dctx, "ab".getBytes());
        smf.SMF_DigestUpdate(dctx, "c".getBytes());
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
                new java.math.BigInteger(1, bytes(smf.SMF_DigestFinal(dctx).getObjectArray())).toString(16));
        assertEquals(10002, smf.SMF_CipherUpdate(null, key).getErrorCode(), 0);
    }
}
