/*
 * Runs the CA service end to end on Robolectric against the server object ca. setUp creates that
 * server before every test and issues a cert to alice with PWD; tearDown closes it. Tests use
 * three entry points: CommonCAService calls that report to Answer callbacks, the JS bridge calls
 * FjCaSignData and FjCaSignFile that answer with JSON strings, and the sign screens driven
 * directly. Background work is awaited by polling with OFDViewCtrlTest.waitFor on a flag or a
 * dialog. enterPassword, signInScreen and signThroughHost replay the user's steps in the order the
 * flow expects, and assertSigned checks the written seals.
 */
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

import standin.CaFileServerStandIn;
import standin.cds.CdsStandInServer;
import org.robolectric.shadows.ShadowDialog;
import unnamed.JsBridgeManager;
import unnamed.JsRequest;
import unnamed.JsResponse;
import unnamed.CertInfo;
import unnamed.CommonCAService;
import unnamed.ServiceLocator;

/** The CA plugin the app registers at start, over the soft cert device and the stand-in CA. */
@RunWith(RobolectricTestRunner.class)
public class FujianCaFlowTest {
    /**
     * The password setUp gives the issued cert; tests that change it use abc123 afterwards.
     */
    private static final String PWD = "654321";
    private CdsStandInServer ca;
    private Application app;
    private CommonCAService service;

    /**
     * Collects one result from a CaBaseCallBack. data, code and msg are written before done, and
     * done is volatile, so a thread that sees done as true also sees them. Which of data or code
     * is set tells the outcome.
     */
    static class Answer<T> implements CaBaseCallBack<T> {
        volatile boolean done;
        T data;
        String code, msg;

        public void success(T data) { this.data = data; done = true; }
        public void error(String code, String msg) { this.code = code; this.msg = msg; done = true; }

        /**
         * Waits, through OFDViewCtrlTest.waitFor, until success or error has run, and returns this
         * so the fields can be read in the same expression.
         */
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
        // basePath is set as well as the instance URL, and both point at this test's own ca.
        GeCertSDKInstance.basePath = ca.url();
        service = ServiceLocator.get(CommonCAService.class);
        Answer<Boolean> issued = new Answer<Boolean>();
        // Every test starts from a cert issued to alice with PWD. The error text is the assertion
        // message, so a failed issue shows its reason.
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
        // The serial the device reports must match the only cert the server holds at this point,
        // compared ignoring case.
        assertEquals(ca.certs.values().iterator().next().serial.toUpperCase(), info.await().data.getCertSn().toUpperCase());

        Answer<Boolean> wrong = new Answer<Boolean>();
        service.verifyPassword(app, "000000", wrong);
        // A wrong password is refused with a message that contains the fixed phrase checked here.
        assertTrue(wrong.await().msg, wrong.msg.contains("剩余尝试次数"));

        final String[] signed = new String[1];
        // This signs directly through the SDK. Code 0000 puts the JSON answer in signed[0] and
        // anything else puts the message there, so a failure surfaces when that text is parsed
        // below.
        GeCertSDKInstance.getInstance(ca.url()).signData(app, PWD, "合同正文", new ResultCallBack() {
            public void onResult(String code, String msg, String json) { signed[0] = "0000".equals(code) ? json : msg; }
        });
        OFDViewCtrlTest.waitFor(() -> signed[0] != null);
        JSONObject json = new JSONObject(signed[0]);
        // The BouncyCastle provider is passed explicitly because the cert carries an SM2 key and
        // the signature is SM3withSM2. The data is fed as GBK bytes, so the check passes only if
        // that is the encoding the SDK signed.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", new org.bouncycastle.jce.provider.BouncyCastleProvider())
                .generateCertificate(new java.io.ByteArrayInputStream(Base64.decode(json.getString("cert"), Base64.DEFAULT)));
        Signature verify = Signature.getInstance("SM3withSM2", new org.bouncycastle.jce.provider.BouncyCastleProvider());
        verify.initVerify(cert.getPublicKey());
        verify.update("合同正文".getBytes("GBK"));
        assertTrue(verify.verify(Base64.decode(json.getString("sign"), Base64.DEFAULT)));
    }

    /** From the plugin: the password dialog refuses a wrong password, then an OFD is signed in the screen; the screen refuses one too. */
    @Test
    public void pluginSignsAnOfdWithASealFromTheDeviceCertAndRefusesAWrongPassword() throws Exception {
        File ofd = writeOfd();
        File out = new File(app.getFilesDir(), "signed/out.ofd");
        // Mode 2 with password 000000 goes straight to the sign screen, which must finish on its
        // own with code 0001.
        OfdSignFileActivity wrong = Robolectric.buildActivity(OfdSignFileActivity.class, new Intent().putExtra("reqJson",
                "{\"mode\":\"2\",\"filePath\":\"" + ofd + "\",\"savePath\":\"" + out + "\",\"pwd\":\"000000\"}")).setup().get();
        OFDViewCtrlTest.waitFor(wrong::isFinishing);
        assertEquals("0001", shadowOf(wrong).getResultIntent().getStringExtra("code"));

        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Answer<Boolean> refused = new Answer<Boolean>();
        // Through the plugin, the password dialog comes first. A wrong password must end the call
        // with an error carrying the fixed phrase and start no screen, which
        // peekNextStartedActivity returning null confirms.
        service.signFile(page, "合同", ofd.getPath(), out.getPath(), "2", new Bundle(), refused);
        enterPassword("000000");
        assertTrue(refused.await().msg, refused.msg.contains("剩余尝试次数"));
        assertNull(shadowOf(page).peekNextStartedActivity());

        // With PWD the plugin starts its host screen, which signThroughHost drives to a signed
        // file; the callback then gets TRUE.
        Answer<Boolean> signed = new Answer<Boolean>();
        service.signFile(page, "合同", ofd.getPath(), out.getPath(), "2", new Bundle(), signed);
        enterPassword(PWD);
        OfdSignFileActivity screen = signThroughHost(page);
        assertEquals(Boolean.TRUE, signed.await().data);

        assertSigned(out.getPath(), 1);

        // The verify button must open SealVerifyActivity and fill Global.sealInfo, whose first
        // entry names a signer and reports verify as true.
        screen.findViewById(Utils.getDrawableId(screen, "verify_btn", "id")).performClick();
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(SealVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertFalse(com.renlatix.ofdsignsdk.utils.Global.sealInfo.getJSONObject(0).getString("signer").isEmpty());
        assertTrue(com.renlatix.ofdsignsdk.utils.Global.sealInfo.getJSONObject(0).getBoolean("verify"));
        assertNotNull(verify);
    }

    /** The sign screen left by its back button, nothing signed: the plugin's caller gets an error, not silence. */
    @Test
    public void pluginAnswersWhenTheSignScreenIsLeftUnsigned() throws Exception {
        File ofd = writeOfd();
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Answer<Boolean> left = new Answer<Boolean>();
        service.signFile(page, "合同", ofd.getPath(), new File(app.getFilesDir(), "signed/left.ofd").getPath(), "2", new Bundle(), left);
        enterPassword(PWD);
        // These are the same steps as signThroughHost, done by hand so the screen can be left
        // through back_btn instead of signing. Once the host gets the screen's result, the caller
        // must get an error code and no data, and the host must finish.
        OFDViewCtrlTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        com.alibaba.taurus.flavor.fujian.ca.CaSignFileActivity host = Robolectric.buildActivity(
                com.alibaba.taurus.flavor.fujian.ca.CaSignFileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        final OfdSignFileActivity screen = Robolectric.buildActivity(OfdSignFileActivity.class, request.intent).setup().get();
        // back_btn is pressed only after screen.signed turns true.
        OFDViewCtrlTest.waitFor(() -> screen.signed);
        screen.findViewById(Utils.getDrawableId(screen, "back_btn", "id")).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertNotNull(left.await().code);
        assertNull(left.data);
        assertTrue(host.isFinishing());
    }

    /** An OFD input signed at a PDF position (mm; page past the end goes to the last) and by keyword (at once, on goPage). */
    @Test
    public void signsAnOfdAtAPositionAndByKeyword() throws Exception {
        File ofd = writeOfd();
        File out = new File(app.getFilesDir(), "signed/pos.ofd");
        // Mode 3 places the seal by position. x = 100 mm is 100 × 72 / 25.4 ≈ 283.5 points, the
        // expected centre of the annotation, with 1 point of slack. The document has two pages, so
        // page 7 lands on the last page (index 1) and page 0 stays empty.
        signInScreen(new Intent().putExtra("reqJson", "{\"mode\":\"3\",\"filePath\":\"" + ofd + "\",\"savePath\":\"" + out
                + "\",\"pwd\":\"" + PWD + "\",\"x\":\"100\",\"y\":\"60\",\"page\":\"7\"}"));
        PDFDoc saved = assertSigned(out.getPath(), 1);
        assertEquals(0, saved.getPage(0).getAnnotCount());
        assertEquals(100 * 72 / 25.4f, saved.getPage(1).getAnnot(0).getRect().centerX(), 1f);

        File byKey = new File(app.getFilesDir(), "signed/key.ofd");
        // Mode 4 finds "Contract" on page 0 and seals there with no placement step; signInScreen
        // detects this case by the sign layout being hidden.
        OfdSignFileActivity screen = signInScreen(new Intent().putExtra("reqJson", "{\"mode\":\"4\",\"filePath\":\"" + ofd
                + "\",\"savePath\":\"" + byKey + "\",\"pwd\":\"" + PWD + "\",\"key\":\"Contract\",\"goPage\":\"0\"}"));
        assertEquals("0000", shadowOf(screen).getResultIntent().getStringExtra("code"));
        assertEquals(1, assertSigned(byKey.getPath(), 1).getPage(0).getAnnotCount());
    }

    /** A decimal page number in a position request is answered as a data error (0001), the screen closing. */
    @Test
    public void refusesADecimalPageNumber() throws Exception {
        File ofd = writeOfd();
        File out = new File(app.getFilesDir(), "signed/decimal.ofd");
        OfdSignFileActivity screen = Robolectric.buildActivity(OfdSignFileActivity.class, new Intent().putExtra("reqJson",
                "{\"mode\":\"3\",\"filePath\":\"" + ofd + "\",\"savePath\":\"" + out + "\",\"pwd\":\"" + PWD
                        + "\",\"x\":\"100\",\"y\":\"60\",\"page\":\"1.5\"}")).setup().get();
        // The check runs during setup, so the screen is already finishing, with result code 2012
        // and code 0001.
        assertTrue(screen.isFinishing());
        assertEquals(2012, shadowOf(screen).getResultCode());
        assertEquals("0001", shadowOf(screen).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void changesExtendsAndDeletesTheCert() throws Exception {
        Answer<Boolean> changed = new Answer<Boolean>();
        // After the change, abc123 has to be used. Extending with it makes the server hold a
        // second cert record, so the count goes from 1 to 2.
        service.updatePwd(app, PWD, "abc123", changed);
        assertEquals(changed.msg, Boolean.TRUE, changed.await().data);
        Answer<Boolean> extended = new Answer<Boolean>();
        service.delayCert(app, "abc123", extended);
        assertEquals(extended.msg, Boolean.TRUE, extended.await().data);
        assertEquals(2, ca.certs.size());

        Answer<Boolean> refused = new Answer<Boolean>();
        // Deleting with the old PWD is refused. Deleting with abc123 gives the second record, in
        // the map's iteration order, status 2006 on the server, and leaves no cert on the device.
        service.deleteCert(app, PWD, refused);
        assertNotNull(refused.await().code);
        Answer<Boolean> deleted = new Answer<Boolean>();
        service.deleteCert(app, "abc123", deleted);
        assertEquals(deleted.msg, Boolean.TRUE, deleted.await().data);
        assertEquals(2006, ca.certs.values().toArray(new CdsStandInServer.Cert[0])[1].status);
        assertFalse(com.renlatix.gecert.utils.GeUtils.hasCert(app));
    }

    /** Reset sets a new password on the device; a local delete needs it, keeps the server's cert, and leaves no cert (0004). */
    @Test
    public void resetsThePasswordThenRemovesTheLocalCert() throws Exception {
        Answer<Boolean> reset = new Answer<Boolean>();
        // resetPwd takes only the new password, and afterwards PWD no longer verifies.
        service.resetPwd(app, "abc123", reset);
        assertEquals(reset.msg, Boolean.TRUE, reset.await().data);
        Answer<Boolean> old = new Answer<Boolean>();
        service.verifyPassword(app, PWD, old);
        assertNotNull(old.await().code);

        Answer<Boolean> refused = new Answer<Boolean>();
        // removeLocalCert with the old password is refused and the device keeps its cert. With
        // abc123 it removes the cert, while the server's first record keeps status 2000.
        service.removeLocalCert(app, PWD, refused);
        assertNotNull(refused.await().code);
        assertTrue(com.renlatix.gecert.utils.GeUtils.hasCert(app));
        Answer<Boolean> removed = new Answer<Boolean>();
        service.removeLocalCert(app, "abc123", removed);
        assertEquals(removed.msg, Boolean.TRUE, removed.await().data);
        assertFalse(com.renlatix.gecert.utils.GeUtils.hasCert(app));
        assertEquals(2000, ca.certs.values().iterator().next().status);

        Answer<CertInfo> none = new Answer<CertInfo>();
        // With no cert on the device, getCertInfo answers code 0004 with the fj_ca_cert_not_empty
        // string as its message.
        service.getCertInfo(app, none);
        assertEquals("0004", none.await().code);
        assertEquals(app.getString(unnamed.AppResources.Strings.fj_ca_cert_not_empty), none.msg);
    }

    /** The web page's FjCaSignData: the password dialog, then {response: SUCCESS, sign, cert} whose signature verifies. */
    @Test
    public void bridgeSignsDataBehindThePasswordDialog() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final String[] answer = new String[1];
        // The params object is empty. The first call gets a wrong password and must answer without
        // SUCCESS rather than stay silent.
        JsBridgeManager.call("FjCaSignData", new JsRequest(page, new com.alibaba.fastjson.JSONObject()), new JsResponse(json -> answer[0] = json));
        enterPassword("000000");
        OFDViewCtrlTest.waitFor(() -> answer[0] != null);
        assertFalse(answer[0], answer[0].contains("SUCCESS"));

        // Cleared so that the wait below ends only on the second call's reply.
        answer[0] = null;
        JsBridgeManager.call("FjCaSignData", new JsRequest(page, new com.alibaba.fastjson.JSONObject()), new JsResponse(json -> answer[0] = json));
        enterPassword(PWD);
        OFDViewCtrlTest.waitFor(() -> answer[0] != null);
        JSONObject json = new JSONObject(answer[0]);
        assertEquals("SUCCESS", json.getString("response"));
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", new org.bouncycastle.jce.provider.BouncyCastleProvider())
                .generateCertificate(new java.io.ByteArrayInputStream(Base64.decode(json.getString("cert"), Base64.DEFAULT)));
        Signature verify = Signature.getInstance("SM3withSM2", new org.bouncycastle.jce.provider.BouncyCastleProvider());
        verify.initVerify(cert.getPublicKey());
        // No data is fed before verify, so the test expects the signature to be over empty input.
        assertTrue(verify.verify(Base64.decode(json.getString("sign"), Base64.DEFAULT)));
    }

    private static void enterPassword(String pwd) throws Exception {
        // The dialog shows up some time after the call that needs it. This waits until the latest
        // dialog is a showing AlertDialog holding an EditText; clicking before then would find no
        // dialog or an older one.
        OFDViewCtrlTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(pwd);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the sign screen, chooses the name seal (made on the device cert), places, signs and saves. */
    private OfdSignFileActivity signInScreen(Intent intent) throws Exception {
        final OfdSignFileActivity screen = Robolectric.buildActivity(OfdSignFileActivity.class, intent).setup().get();
        // signed, and both pages' sizes loaded (in the background), as when a user has looked at it
        OFDViewCtrlTest.waitFor(() -> screen.signed && screen.ofdViewCtrl.getPageCount() == 2
                && screen.ofdViewCtrl.getPageViewWidth(1) > 0);
        String[] sn = new String[1];
        // getCertSn returns null on success and writes the serial into sn[0]. The chooser needs
        // that serial, together with PWD, to make the name seal.
        assertNull(com.renlatix.gecert.utils.GeUtils.getCertSn(app, sn));
        SignViewActivity chooser = Robolectric.buildActivity(SignViewActivity.class,
                new Intent().putExtra("certSn", sn[0]).putExtra("pwd", PWD)).setup().get();
        chooser.findViewById(Utils.getDrawableId(chooser, "ok_btn", "id")).performClick();
        // The chooser ends with result code 11, and the test hands that result to the screen with
        // 11 as both request and result code.
        assertEquals(11, shadowOf(chooser).getResultCode());
        screen.onActivityResult(11, 11, shadowOf(chooser).getResultIntent());
        if (screen.signLayout.getVisibility() == android.view.View.VISIBLE) { // the keyword mode signs at once
            screen.findViewById(Utils.getDrawableId(screen, "signok_btn1", "id")).performClick();
        }
        // Exactly one seal must be placed before sign_btn saves, after which the screen's result
        // code is 2012.
        assertEquals(1, screen.signCount);
        screen.findViewById(Utils.getDrawableId(screen, "sign_btn", "id")).performClick();
        assertEquals(2012, shadowOf(screen).getResultCode());
        return screen;
    }

    /** The web page's FjCaSignFile: download, sign behind the password dialog, upload, answer SUCCESS. */
    @Test
    public void bridgeSignsADownloadedFileAndUploadsIt() throws Exception {
        try (CaFileServerStandIn oa = new CaFileServerStandIn()) {
            oa.put("/doc.pdf", java.nio.file.Files.readAllBytes(OFDViewCtrlTest.writePdf(app.getCacheDir()).toPath()));
            android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            // All five parameters are given: the download URL serves a PDF, fileType is 2, and the
            // upload URL records what the plugin posts.
            params.put("fileDownloadUrl", oa.url("/doc.pdf"));
            params.put("fileUnid", "U1");
            params.put("fileToken", "T1");
            params.put("fileUploadUrl", oa.url("/upload"));
            params.put("fileType", "2");
            final String[] answer = new String[1];
            JsBridgeManager.call("FjCaSignFile", new JsRequest(page, params), new JsResponse(json -> answer[0] = json));

            enterPassword(PWD);

            // The plugin downloads, asks for the password and then starts the host. The saved file
            // must hold one verified seal before the upload is checked.
            assertSigned(signThroughHost(page).savePath, 1);

            OFDViewCtrlTest.waitFor(() -> answer[0] != null);
            assertEquals("SUCCESS", new JSONObject(answer[0]).getString("response"));
            // The upload must carry the unid that was given, and its file content must start with
            // PK, the ZIP local-header signature.
            assertEquals("U1", oa.uploads.get(0).get("unid"));
            assertTrue(oa.uploads.get(0).get("file").startsWith("PK"));
        }
    }

    /** FjCaSignFile called with no parameters is refused as a parameter error, as a missing one is. */
    @Test
    public void bridgeRefusesASignFileCallWithoutParameters() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final String[] answer = new String[1];
        // Here the params are null rather than an empty object. The answer must be errorCode 2
        // with the parameter-error string.
        JsBridgeManager.call("FjCaSignFile", new JsRequest(page, null), new JsResponse(json -> answer[0] = json));
        OFDViewCtrlTest.waitFor(() -> answer[0] != null);
        JSONObject json = new JSONObject(answer[0]);
        assertEquals(2, json.getInt("errorCode"));
        assertEquals(app.getString(unnamed.Strings.fj_ca_js_param_error), json.getString("errorMessage"));
    }

    /** The plugin's host screen (started from page) opens the sign screen, which signs, and gets its answer. */
    private OfdSignFileActivity signThroughHost(android.app.Activity page) throws Exception {
        // The plugin starts the host from page, and the host then starts the sign screen for a
        // result; signInScreen runs from that request's intent. The screen's result is passed back
        // to the host with 2012, the code signInScreen asserted, so the host can answer the
        // plugin's caller.
        OFDViewCtrlTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        com.alibaba.taurus.flavor.fujian.ca.CaSignFileActivity host = Robolectric.buildActivity(
                com.alibaba.taurus.flavor.fujian.ca.CaSignFileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        OfdSignFileActivity screen = signInScreen(request.intent);
        shadowOf(host).receiveResult(request.intent, 2012, shadowOf(screen).getResultIntent());
        return screen;
    }

    /** The written output: its seals verify and it holds this many. */
    private static PDFDoc assertSigned(String path, int seals) throws Exception {
        // Seal counts on pages 0 and 1 are summed, so the file needs at least the two pages that
        // signInScreen waits for.
        PDFDoc saved = PDFDoc.createFromFilePath(path);
        saved.load(null);
        assertTrue(saved.verifySealSignAll());
        assertEquals(seals, saved.getPage(0).getAnnotCount() + saved.getPage(1).getAnnotCount());
        return saved;
    }

    private File writeOfd() throws Exception {
        // Writes a PDF with OFDViewCtrlTest.writePdf and converts it to in.ofd in the cache
        // directory; every call overwrites that same file.
        File ofd = new File(app.getCacheDir(), "in.ofd");
        com.zaltero.sdk.pdf.ZalteroUtils.PdfToOfdFileName(OFDViewCtrlTest.writePdf(app.getCacheDir()).getPath(), ofd.getPath());
        return ofd;
    }

    /**
     * Searches depth-first with children in index order and returns the first EditText found, or
     * null when the tree has none.
     */
    private static android.widget.EditText findEditText(android.view.View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The cert-password dialog (no fingerprint sensor here): a wrong password stays, the right one comes back. */
    @Test
    public void loginDialogChecksThePasswordOnTheDevice() throws Exception {
        SignFileLoginActivity login = Robolectric.buildActivity(SignFileLoginActivity.class).setup().get();
        android.widget.EditText field = login.findViewById(Utils.getDrawableId(login, "password", "id"));
        // A wrong password must keep the screen open and show a toast with the fixed phrase. The
        // right one must set RESULT_OK with the password in the pwd extra.
        field.setText("000000");
        login.findViewById(Utils.getDrawableId(login, "OK_btn", "id")).performClick();
        assertFalse(login.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("剩余尝试次数"));
        field.setText(PWD);
        login.findViewById(Utils.getDrawableId(login, "OK_btn", "id")).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(PWD, shadowOf(login).getResultIntent().getStringExtra("pwd"));
    }

    /** With no CA service registered, the page's FjCaSignData and FjCaSignFile are answered with an error, not left waiting. */
    @Test
    public void bridgeAnswersWhenTheCaServiceIsMissing() throws Exception {
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        // All five keys are set, so FjCaSignFile gets past the parameter check (error 2) and fails
        // on the missing service instead.
        for (String key : new String[]{"fileDownloadUrl", "fileUnid", "fileToken", "fileUploadUrl", "fileType"}) params.put(key, "x");
        final java.util.List<String> answers = new java.util.ArrayList<String>();
        // The service is registered again in finally, so later tests, whose setUp looks it up,
        // still find it.
        ServiceLocator.unregister(CommonCAService.class);
        try {
            JsBridgeManager.call("FjCaSignData", new JsRequest(page, new com.alibaba.fastjson.JSONObject()), new JsResponse(answers::add));
            JsBridgeManager.call("FjCaSignFile", new JsRequest(page, params), new JsResponse(answers::add));
        } finally {
            ServiceLocator.register(CommonCAService.class, service);
        }
        // Both answers are checked without waiting, so each must be given before its call returns,
        // and each must carry errorCode 3.
        assertEquals(2, answers.size());
        assertEquals(3, new JSONObject(answers.get(0)).getInt("errorCode"));
        assertEquals(3, new JSONObject(answers.get(1)).getInt("errorCode"));
    }

    /** A success state from the device SDK with no JSON or with fields missing still answers the caller. */
    @Test
    public void certCallbacksAnswerASuccessWithoutJsonOrWithFieldsMissing() {
        Answer<CertInfo> noJson = new Answer<CertInfo>();
        // A success with null JSON must still complete the callback. Partial JSON fills only
        // certSn, and CertSnCallback gives "" for null or {} rather than null.
        new unnamed.CertInfoCallback(new CertInfo(), noJson, app).onResult("0000", null, null);
        assertTrue(noJson.done);
        Answer<CertInfo> partial = new Answer<CertInfo>();
        new unnamed.CertInfoCallback(new CertInfo(), partial, app).onResult("0000", null, "{\"certSn\":\"1A\"}");
        assertEquals("1A", partial.data.getCertSn());
        Answer<String> sn = new Answer<String>();
        new unnamed.CertSnCallback(sn).onResult("0000", null, null);
        assertEquals("", sn.data);
        Answer<String> noSn = new Answer<String>();
        new unnamed.CertSnCallback(noSn).onResult("0000", null, "{}");
        assertEquals("", noSn.data);
    }
}
