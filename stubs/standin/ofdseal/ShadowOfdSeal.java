// Robolectric shadow for com.zaltero.gsdk.OfdSeal's natives: the OFD engine's seal calls on a file
// path, over the engine stand-in's file format (com.zaltero.sdk.pdf.PDFDoc: Doc_0/Signs/Sign_N).
// The seals a file holds are its signatures with a seal id; a seal's name and image come from the
// seal file made for the signer's certificate (OfdSignFileSDKInstance.basePath/arch/<certSn>/<id>.seg).
// sealSignBySettingNoUI signs the OFD at outPath in place (the call names no other document) with
// the PKCS#12 file at certPath, the seal centred at (x, y) page points on pageIndex. The stand-in
// hands out no document handles, so sealSignBySetting finds no document. realmNameID picks the
// signature (in file order) where one signature is meant; the stand-in has one signature realm.
package standin.ofdseal;

import android.graphics.RectF;
import android.util.Base64;

import com.renlatix.ofdsignsdk.main.OfdSignFileSDKInstance;
import com.zaltero.gsdk.OfdSeal;
import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import standin.sign.SealFormat;

@Implements(OfdSeal.class)
public class ShadowOfdSeal {
    private static final float MM_TO_PT = 72f / 25.4f;

    private static PDFDoc open(String path) throws OFDException {
        PDFDoc doc = PDFDoc.createFromFilePath(path);
        doc.load(null);
        return doc;
    }

    /** The signer certificate a signature holds (a certificate signature's own, or the one in the OES sign value). */
    private static X509Certificate certOf(PDFDoc doc, JSONObject sig) throws JSONException, GeneralSecurityException {
        String b64 = sig.has("cert") ? sig.getString("cert") : new JSONObject(new JSONObject(
                new String(doc.signValueOf(sig), StandardCharsets.UTF_8)).getString("tbs")).getString("cert");
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode(b64, Base64.NO_WRAP)));
    }

    /** The seal info of the seal file made for cert, or null. */
    private static JSONObject sealInfo(X509Certificate cert, String sealId) {
        File file = new File(OfdSignFileSDKInstance.basePath + "/arch/"
                + cert.getSerialNumber().toString(16).toUpperCase() + "/" + sealId + ".seg");
        try {
            JSONObject[] seal = SealFormat.read(Files.readAllBytes(file.toPath()));
            return seal == null ? null : seal[1];
        } catch (IOException e) {
            return null;
        }
    }

    @Implementation
    protected static ArrayList<OfdSeal.Seal> getSealList(String ofdPath) {
        ArrayList<OfdSeal.Seal> seals = new ArrayList<OfdSeal.Seal>();
        try {
            PDFDoc doc = open(ofdPath);
            for (JSONObject sig : doc.signatures()) {
                if (sig.has("sealid")) {
                    OfdSeal.Seal seal = new OfdSeal.Seal();
                    seal.m_SealID = sig.getString("sealid");
                    JSONObject info = sealInfo(certOf(doc, sig), seal.m_SealID);
                    seal.m_SealName = info == null ? null : info.optString("name");
                    seals.add(seal);
                }
            }
        } catch (OFDException | JSONException | GeneralSecurityException e) {
            return null;
        }
        return seals;
    }

    /** The image the file holds for the seal, and its size in page points. */
    @Implementation
    protected static boolean getImg(String ofdPath, String sealId, OfdSeal.SealImage sealImage) {
        try {
            for (JSONObject sig : open(ofdPath).signatures()) {
                if (sealId.equals(sig.optString("sealid")) && !sig.optString("image").isEmpty()) {
                    sealImage.m_bitmap = Base64.decode(sig.getString("image"), Base64.NO_WRAP);
                    sealImage.m_width = (float) Math.abs(sig.getDouble("right") - sig.getDouble("left"));
                    sealImage.m_height = (float) Math.abs(sig.getDouble("bottom") - sig.getDouble("top"));
                    return true;
                }
            }
        } catch (OFDException | JSONException e) {
            return false;
        }
        return false;
    }

    /** True when the file holds signatures. */
    @Implementation
    protected static boolean getSignaturesCount(String ofdPath, long realmNameID) {
        try {
            return !open(ofdPath).signatures().isEmpty();
        } catch (OFDException e) {
            return false;
        }
    }

    @Implementation
    protected static boolean verifySealSignAll(String ofdPath, long realmNameID) {
        try {
            return open(ofdPath).verifySealSignAll();
        } catch (OFDException e) {
            return false;
        }
    }

    /** The signer certificate (Base64 DER) of signature realmNameID, or null. */
    @Implementation
    protected static String getCert(String ofdPath, long realmNameID, String pwd) {
        try {
            PDFDoc doc = open(ofdPath);
            List<JSONObject> sigs = doc.signatures();
            if (realmNameID < 0 || realmNameID >= sigs.size()) {
                return null;
            }
            return Base64.encodeToString(certOf(doc, sigs.get((int) realmNameID)).getEncoded(), Base64.NO_WRAP);
        } catch (OFDException | JSONException | GeneralSecurityException e) {
            return null;
        }
    }

    @Implementation
    protected static boolean sealSignBySetting(long handle, String signSealId, String outPath,
            String password, String indexsJSON, float x, float y, int[] pageIndexs, int pageIndex,
            String reason, boolean flatten, boolean htmlConver, int pageGap, int mode, int offsetX, int offsetY,
            int nDPI, boolean isHiddle, int nBackgroundColor, int nRotate, int nAdjust) {
        return false;
    }

    @Implementation
    protected static boolean sealSignBySettingNoUI(String certPath, String signSealId, String outPath, String password,
            String indexsJSON, float x, float y, int[] pageIndexs, int pageIndex,
            String reason, boolean flatten, boolean htmlConver, int pageGap, int mode, int offsetX, int offsetY,
            int nDPI, boolean isHiddle, int nBackgroundColor, int nDraw, int nAdjust) {
        try (FileInputStream in = new FileInputStream(certPath)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password.toCharArray());
            String alias = store.aliases().nextElement();
            PrivateKey key = (PrivateKey) store.getKey(alias, password.toCharArray());
            X509Certificate cert = (X509Certificate) store.getCertificate(alias);
            JSONObject info = sealInfo(cert, signSealId);
            if (info == null) {
                return false;
            }
            float hw = (float) info.getDouble("w") * MM_TO_PT / 2, hh = (float) info.getDouble("h") * MM_TO_PT / 2;
            PDFDoc doc = open(outPath);
            doc.addCertSignature(pageIndex, new RectF(x - hw, y - hh, x + hw, y + hh),
                    Base64.decode(info.getString("img"), Base64.NO_WRAP), key, cert, signSealId);
            return doc.saveAs(outPath, 0);
        } catch (IOException | GeneralSecurityException | JSONException | OFDException | RuntimeException e) {
            return false;
        }
    }

    /** The check of the seal's signature as JSON {sealid, page, verify}, or null when the file holds no such seal. */
    @Implementation
    protected static String verifySealSign(String ofdPath, long realmNameID, String sealId, boolean verifySealRevision) {
        try {
            PDFDoc doc = open(ofdPath);
            for (JSONObject sig : doc.signatures()) {
                if (sealId.equals(sig.optString("sealid"))) {
                    return new JSONObject().put("sealid", sealId).put("page", sig.getInt("page"))
                            .put("verify", doc.verify(sig)).toString();
                }
            }
        } catch (OFDException | JSONException e) {
            return null;
        }
        return null;
    }
}
