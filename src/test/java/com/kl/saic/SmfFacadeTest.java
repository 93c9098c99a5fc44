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
        smf = SmfSdkFactory.getSdk(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        cds.close();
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
}
