/*
 * Checks the ink-signing module from start to end under Robolectric. A PDF is converted to an OFD
 * document and opened in a view, and strokes reach the module's tool handler as synthetic touch
 * events. The module then writes the kept ink as image stamps and, once a certificate is set, as a
 * signed document. The certificate is a PKCS#12 file that writeP12 builds from a fresh RSA key
 * with a self-signed certificate. Before drawing on a page, the test waits until that page is laid
 * out.
 */
package com.zaltero.uiextensions.inksign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zaltero.sdk.OFDViewCtrl;
import com.zaltero.sdk.OFDViewCtrlTest;
import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.ZalteroUtils;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class InkSignModuleTest {

    /** Ink drawn on two pages (one stroke undone) becomes images stamped on each page, or signed with a cert file. */
    @Test
    public void inkOnPagesIsStampedOrSignedWithACertificate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = activity.getCacheDir();
        File ofd = new File(dir, "doc.ofd");
        ZalteroUtils.PdfToOfdFileName(OFDViewCtrlTest.writePdf(dir).getPath(), ofd.getPath());
        FrameLayout parent = new FrameLayout(activity);
        final OFDViewCtrl view = new OFDViewCtrl(activity);
        parent.addView(view);
        activity.setContentView(parent);
        view.openDoc(ofd.getPath(), null);
        // Opening runs in the background, so the test polls until both pages exist and page 0 has
        // a width; until then the view size and page transforms used below are not ready.
        OFDViewCtrlTest.waitFor(() -> view.getPageCount() == 2 && view.getPageViewWidth(0) > 0);

        InkSignModule module = new InkSignModule(activity, parent, view, new File(dir, "ink").getPath(), ofd.getPath());
        assertTrue(module.loadModule());
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // The first stroke runs from (cx-30, cy-10) to (cx+30, cy+10), so its centre is the view
        // centre (cx, cy); undo removes the later stroke near the top-left, leaving only this one.
        stroke(module.getSignToolHandler(), 0, cx - 30, cy - 10, cx + 30, cy + 10);
        stroke(module.getSignToolHandler(), 0, cx - 90, cy - 90, cx - 80, cy - 80);
        module.undo();
        PointF centre = new PointF();
        // The view centre is mapped to page-view and then to PDF coordinates in place; the stamp
        // made from the kept stroke must be centred on this point within one unit.
        view.convertDisplayViewPtToPageViewPt(new PointF(cx, cy), centre, 0);
        view.convertPageViewPtToPdfPt(centre, centre, 0);
        File pics = new File(dir, "pics");
        // Each export writes a cropped PNG named after its page index into pics, and a non-empty
        // file shows ink was captured.
        module.exportInk2Image(pics.getPath(), 0);
        assertTrue(new File(pics, "temp_cropped_0.png").length() > 0);
        // The same display coordinates land on page 1 only after the view shows it and gives it a
        // width.
        view.gotoPage(1);
        OFDViewCtrlTest.waitFor(() -> view.getPageViewWidth(1) > 0);
        stroke(module.getSignToolHandler(), 1, cx, cy, cx + 20, cy + 20);
        module.exportInk2Image(pics.getPath(), 1);

        File stamped = new File(dir, "out/stamped.ofd");
        // Before any setCert call, startSignature writes stamps, and page 1 gets one annotation
        // from its single stroke.
        assertTrue(module.startSignature(stamped.getPath()));
        PDFDoc doc = load(stamped);
        RectF rect = doc.getPage(0).getAnnot(0).getRect();
        assertEquals(centre.x, rect.centerX(), 1f);
        assertEquals(centre.y, rect.centerY(), 1f);
        assertEquals(1, doc.getPage(1).getAnnotCount());

        File p12 = writeP12(dir);
        File signed = new File(dir, "out/signed.ofd");
        // With the wrong store password, signing must fail without creating the output file.
        module.setCert(p12.getPath(), "wrong");
        assertFalse(module.startSignature(signed.getPath()));
        assertFalse(signed.exists());
        module.setCert(p12.getPath(), "pw1234");
        assertTrue(module.startSignature(signed.getPath()));
        doc = load(signed);
        // After signing, the seals verify and each page still holds exactly one annotation.
        assertTrue(doc.verifySealSignAll());
        assertEquals(1, doc.getPage(0).getAnnotCount());
        assertEquals(1, doc.getPage(1).getAnnotCount());
        assertTrue(module.unloadModule());
    }

    /**
     * Feeds the handler one stroke as down, a move to the midpoint, and up, all on the given page.
     */
    private static void stroke(InkSignToolHandler tool, int page, float x0, float y0, float x1, float y1) {
        tool.onTouchEvent(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        tool.onTouchEvent(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        tool.onTouchEvent(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static PDFDoc load(File file) throws Exception {
        PDFDoc doc = PDFDoc.createFromFilePath(file.getPath());
        doc.load(null);
        return doc;
    }

    /**
     * Writes signer.p12, holding one entry under the alias signer, with pw1234 guarding both the
     * key entry and the store; the certificate names itself as issuer and lasts 86400000 ms, one
     * day, from now.
     */
    private static File writeP12(File dir) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Ink Signer");
        Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(), new Date(System.currentTimeMillis() + 86400000L), name, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore store = KeyStore.getInstance("PKCS12");
        // An empty load initialises the keystore, which Java requires before setKeyEntry.
        store.load(null, null);
        store.setKeyEntry("signer", pair.getPrivate(), "pw1234".toCharArray(), new Certificate[]{cert});
        File file = new File(dir, "signer.p12");
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "pw1234".toCharArray());
        }
        return file;
    }
}
