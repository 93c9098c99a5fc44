/*
 * Robolectric test of the OFD seal functions. It converts a PDF to OFD and builds a seal file from
 * a generated RSA certificate. It then signs through the settings call and checks the seal list,
 * the count, verification, the certificate and the seal image. A stamp added after signing must
 * make verification fail, and a file that does not exist must give false or null. The seal lookup
 * depends on OfdSignFileSDKInstance.basePath and the archive layout, so both are set before
 * signing.
 */
package com.zaltero.gsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.util.Base64;

import com.renlatix.auseal.KTAuSeal;
import com.renlatix.ofdsignsdk.main.OfdSignFileSDKInstance;
import com.zaltero.sdk.OFDViewCtrlTest;
import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.ZalteroUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.List;

import kl.security.Certs;

@RunWith(RobolectricTestRunner.class)
public class OfdSealTest {
    /**
     * Used both as the seal picture and as the stamp picture; getImg must return these exact
     * bytes.
     */
    private static final byte[] IMG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    /** Signed by the settings form with a cert file's seal, the OFD lists, counts and verifies it; a changed or missing file does not verify. */
    @Test
    public void signsBySettingsThenListsCountsAndVerifiesItsSeal() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File ofd = new File(dir, "doc.ofd");
        ZalteroUtils.PdfToOfdFileName(OFDViewCtrlTest.writePdf(dir).getPath(), ofd.getPath());
        String path = ofd.getPath();
        // Returns false on a freshly converted document with no signatures.
        assertFalse(OfdSeal.getSignaturesCount(path, 0));

        KeyPair pair = Certs.rsa();
        X509Certificate cert = Certs.cert(pair, "CN=Seal Signer", "SHA256withRSA");
        // A PKCS#12 file protected by "pw1234" holding the key and certificate; sign() opens it
        // with the password it is given.
        File p12 = Certs.pfx(pair, cert, "pw1234", false);
        String certB64 = Base64.encodeToString(cert.getEncoded(), Base64.NO_WRAP);
        String info = KTAuSeal.BuildSealInfoGB(certB64, "合同章", 2, "SEG", "seg", "1700000000", "2600000000",
                Base64.encodeToString(IMG, Base64.NO_WRAP), "png", 40, 40);
        // The seal is looked up under basePath at arch/<certificate serial in upper-case
        // hex>/<seal id>.seg; this file is seal id "1", the id that sign() passes.
        OfdSignFileSDKInstance.basePath = dir.getPath();
        File seg = new File(dir, "arch/" + cert.getSerialNumber().toString(16).toUpperCase() + "/1.seg");
        seg.getParentFile().mkdirs();
        // KTMakeSealGB returns Base64, so its result is decoded to raw bytes before being written.
        Files.write(seg.toPath(), Base64.decode(KTAuSeal.KTMakeSealGB(certB64, info, "c2ln"), Base64.NO_WRAP));

        // A wrong keystore password makes signing return false, and only the correct password
        // succeeds.
        assertFalse(sign(p12, "wrong", path));
        assertTrue(sign(p12, "pw1234", path));
        List<OfdSeal.Seal> seals = OfdSeal.getSealList(path);
        assertEquals(1, seals.size());
        assertEquals("1", seals.get(0).m_SealID);
        assertEquals("合同章", seals.get(0).m_SealName);
        assertTrue(OfdSeal.getSignaturesCount(path, 0));
        assertTrue(OfdSeal.verifySealSignAll(path, 0));
        assertTrue(new JSONObject(OfdSeal.verifySealSign(path, 0, "1", false)).getBoolean("verify"));
        assertEquals(certB64, OfdSeal.getCert(path, 0, null));
        OfdSeal.SealImage image = new OfdSeal.SealImage();
        assertTrue(OfdSeal.getImg(path, "1", image));
        assertArrayEquals(IMG, image.m_bitmap);
        // The 40 given in the seal info comes back as 40 × 72 / 25.4 ≈ 113.4, a
        // millimetre-to-point conversion.
        assertEquals(40 * 72 / 25.4f, image.m_width, 0.1f);

        // a stamp added after signing changes what the seal signed
        PDFDoc doc = PDFDoc.createFromFilePath(path);
        doc.load(null);
        doc.putStamp("Doc_0/Annots/Annot_0.json", 1, new RectF(10, 50, 50, 10), IMG);
        File changed = new File(dir, "changed.ofd");
        doc.saveAs(changed.getPath(), 0);
        // The signature is still counted after the stamp, but it no longer verifies because the
        // signed content has changed.
        assertTrue(OfdSeal.getSignaturesCount(changed.getPath(), 0));
        assertFalse(OfdSeal.verifySealSignAll(changed.getPath(), 0));
        assertFalse(new JSONObject(OfdSeal.verifySealSign(changed.getPath(), 0, "1", false)).getBoolean("verify"));
        // A file that does not exist gives false from verification and null (not an empty list)
        // from getSealList.
        assertFalse(OfdSeal.verifySealSignAll(new File(dir, "none.ofd").getPath(), 0));
        assertNull(OfdSeal.getSealList(new File(dir, "none.ofd").getPath()));
    }

    /**
     * Wraps the long no-UI signing call so that only the keystore password varies; it returns
     * whether signing succeeded.
     */
    private static boolean sign(File p12, String password, String ofd) {
        return OfdSeal.sealSignBySettingNoUI(p12.getPath(), "1", ofd, password, null, 200, 400, null, 0,
                null, false, false, 0, 0, 0, 0, 0, false, 0, 0, 0);
    }
}
