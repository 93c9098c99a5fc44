package com.renlatix.ofdsignsdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack;
import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.main.GeCertSDKInstance;
import com.renlatix.ofdsignsdk.utils.Utils;
import com.zaltero.sdk.OFDViewCtrlTest;
import com.zaltero.sdk.pdf.PDFDoc;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import standin.cds.CdsStandInServer;
import unnamed.CertInfo;
import unnamed.CommonCAService;
import unnamed.ServiceLocator;

/** The CA plugin the app registers at start, over the soft cert device and the stand-in CA. */
@RunWith(RobolectricTestRunner.class)
public class FujianCaFlowTest {
    private static final String PWD = "654321";
    private CdsStandInServer ca;
    private Application app;
    private CommonCAService service;

    static class Answer<T> implements CaBaseCallBack<T> {
        volatile boolean done;
        T data;
        String code, msg;

        public void success(T data) { this.data = data; done = true; }
        public void error(String code, String msg) { this.code = code; this.msg = msg; done = true; }

        Answer<T> await() throws Exception {
            OFDViewCtrlTest.waitFor(() -> done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        ca = new CdsStandInServer();
        app = RuntimeEnvironment.getApplication();
        // the app's CA server address, pointed at the stand-in on this machine
        GeCertSDKInstance.getInstance(ca.url());
        GeCertSDKInstance.basePath = ca.url();
        service = ServiceLocator.get(CommonCAService.class);
        Answer<Boolean> issued = new Answer<Boolean>();
        service.applyCert(app, "alice", PWD, new Bundle(), issued);
        assertEquals(issued.msg, Boolean.TRUE, issued.await().data);
    }

    @After
    public void tearDown() {
        ca.close();
    }

    @Test
    public void issuedCertGivesInfoSignsDataAndChecksThePassword() throws Exception {
        Answer<CertInfo> info = new Answer<CertInfo>();
        service.getCertInfo(app, info);
        assertEquals(ca.certs.values().iterator().next().serial.toUpperCase(), info.await().data.getCertSn().toUpperCase());

        Answer<Boolean> wrong = new Answer<Boolean>();
        service.verifyPassword(app, "000000", wrong);
        assertTrue(wrong.await().msg, wrong.msg.contains("剩余尝试次数"));

        final String[] signed = new String[1];
        GeCertSDKInstance.getInstance(ca.url()).signData(app, PWD, "合同正文", new ResultCallBack() {
            public void onResult(String code, String msg, String json) { signed[0] = "0000".equals(code) ? json : msg; }
        });
        OFDViewCtrlTest.waitFor(() -> signed[0] != null);
        JSONObject json = new JSONObject(signed[0]);
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", new org.bouncycastle.jce.provider.BouncyCastleProvider())
                .generateCertificate(new java.io.ByteArrayInputStream(Base64.decode(json.getString("cert"), Base64.DEFAULT)));
        Signature verify = Signature.getInstance("SM3withSM2", new org.bouncycastle.jce.provider.BouncyCastleProvider());
        verify.initVerify(cert.getPublicKey());
        verify.update("合同正文".getBytes("GBK"));
        assertTrue(verify.verify(Base64.decode(json.getString("sign"), Base64.DEFAULT)));
    }

    @Test
    public void signsAPdfWithASealFromTheDeviceCertAndRefusesAWrongPassword() throws Exception {
        File pdf = OFDViewCtrlTest.writePdf(app.getCacheDir());
        File out = new File(app.getFilesDir(), "signed/out.ofd");
        String req = "{\"mode\":\"2\",\"filePath\":\"" + pdf + "\",\"savePath\":\"" + out + "\",\"pwd\":\"%s\"}";

        OfdSignFileActivity wrong = Robolectric.buildActivity(OfdSignFileActivity.class,
                new Intent().putExtra("reqJson", String.format(req, "000000"))).setup().get();
        OFDViewCtrlTest.waitFor(wrong::isFinishing);
        assertEquals("0001", shadowOf(wrong).getResultIntent().getStringExtra("code"));

        final OfdSignFileActivity screen = Robolectric.buildActivity(OfdSignFileActivity.class,
                new Intent().putExtra("reqJson", String.format(req, PWD))).setup().get();
        OFDViewCtrlTest.waitFor(() -> screen.signed && screen.ofdViewCtrl.getPageCount() == 2);

        // choose a seal: the name seal is made into a seal file on the device's certificate
        String[] sn = new String[1];
        assertNull(com.renlatix.gecert.utils.GeUtils.getCertSn(app, sn));
        SignViewActivity chooser = Robolectric.buildActivity(SignViewActivity.class,
                new Intent().putExtra("certSn", sn[0]).putExtra("pwd", PWD)).setup().get();
        chooser.findViewById(Utils.getDrawableId(chooser, "ok_btn", "id")).performClick();
        assertEquals(11, shadowOf(chooser).getResultCode());
        screen.onActivityResult(11, 11, shadowOf(chooser).getResultIntent());

        screen.findViewById(Utils.getDrawableId(screen, "signok_btn1", "id")).performClick();
        assertEquals(1, screen.signCount);
        screen.findViewById(Utils.getDrawableId(screen, "sign_btn", "id")).performClick();
        assertEquals(2012, shadowOf(screen).getResultCode());
        assertEquals("0000", shadowOf(screen).getResultIntent().getStringExtra("code"));

        PDFDoc saved = PDFDoc.createFromFilePath(out.getPath());
        saved.load(null);
        assertTrue(saved.verifySealSignAll());
        assertEquals(1, saved.getPage(saved.getPage(0).getAnnotCount() == 1 ? 0 : 1).getAnnotCount());

        screen.findViewById(Utils.getDrawableId(screen, "verify_btn", "id")).performClick();
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(SealVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertFalse(com.renlatix.ofdsignsdk.utils.Global.sealInfo.getJSONObject(0).getString("signer").isEmpty());
        assertTrue(com.renlatix.ofdsignsdk.utils.Global.sealInfo.getJSONObject(0).getBoolean("verify"));
        assertNotNull(verify);
    }
}
