// Stand-in for the native OFD engine's document. An OFD file is a zip (OFD.xml, Doc_0/Document.xml,
// Doc_0/Pages/Page_N/Content.xml with the page's PhysicalBox in mm). Seals placed on the document
// are kept as Doc_0/Signs/Sign_N/Signature.xml (page and rect in points, seal id) and
// SignedValue.dat (the OES plugin's sign value over the document digest); saveAs writes every
// entry to a new zip. Seal list, signing and verifying go to the OES plugin registered as "kinsecseal".
package com.zaltero.sdk.pdf;

import android.graphics.RectF;

import com.zaltero.gsdk.OfdSeal;
import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.form.Form;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class PDFDoc {
    static final float MM_TO_PT = 72f / 25.4f;
    static final String OES_NAME = "kinsecseal";
    private static final Pattern PAGE_ENTRY = Pattern.compile("Doc_0/Pages/Page_(\\d+)/Content\\.xml");
    /**
     * Each seal's description goes into an entry named Signature.xml but holds JSON (page, rect,
     * seal id, place string, image, and for certificate signatures the certificate), whereas in
     * the OFD format Signature.xml is an XML file; load, signatures and verify all read it back as
     * JSON.
     */
    private static final Pattern SIGN_ENTRY = Pattern.compile("Doc_0/Signs/Sign_(\\d+)/Signature\\.xml");
    /**
     * Stamps are kept as Doc_0/Annots/Annot_N.json in JSON, whereas an OFD file keeps annotations
     * in XML files reached from Document.xml.
     */
    private static final Pattern STAMP_ENTRY = Pattern.compile("Doc_0/Annots/Annot_(\\d+)\\.json");
    private static final Pattern BOX = Pattern.compile("PhysicalBox>\\s*([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)");

    private byte[] mSource;
    private final TreeMap<String, byte[]> mEntries = new TreeMap<String, byte[]>();
    private final List<PDFPage> mPages = new ArrayList<PDFPage>();
    private boolean mLoaded;
    private int mNextStamp;

    private PDFDoc(byte[] source) {
        mSource = source;
    }

    public static PDFDoc createFromFilePath(String path) throws OFDException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new OFDException(OFDException.e_errFile);
        }
        try {
            return new PDFDoc(readAll(new FileInputStream(file)));
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFile);
        }
    }

    public static PDFDoc createFromMemory(byte[] buffer, boolean isOFD) throws OFDException {
        if (buffer == null) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return new PDFDoc(buffer);
    }

    public synchronized void load(byte[] password) throws OFDException {
        if (mLoaded) {
            return;
        }
        if (mSource == null) {
            throw new OFDException(OFDException.e_errHandler);
        }
        try {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(mSource));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    mEntries.put(entry.getName(), readAll(zip, false));
                }
            }
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFormat);
        }
        if (!mEntries.containsKey("OFD.xml")) {
            throw new OFDException(OFDException.e_errFormat);
        }
        // Pages are found only by their entry names and ordered by the number in Page_N, not by
        // the page list in Document.xml that an OFD reader follows, so a file whose pages sit
        // under other names yields no pages and load fails with e_errFormat below.
        TreeMap<Integer, String> pages = new TreeMap<Integer, String>();
        for (String name : mEntries.keySet()) {
            Matcher m = PAGE_ENTRY.matcher(name);
            if (m.matches()) {
                pages.put(Integer.parseInt(m.group(1)), name);
            }
        }
        float[] defBox = box(mEntries.get("Doc_0/Document.xml"), new float[]{210, 297});
        for (String name : pages.values()) {
            float[] size = box(mEntries.get(name), defBox);
            mPages.add(new PDFPage(this, mPages.size(), size[0] * MM_TO_PT, size[1] * MM_TO_PT));
        }
        if (mPages.isEmpty()) {
            throw new OFDException(OFDException.e_errFormat);
        }
        for (Map.Entry<String, byte[]> e : mEntries.entrySet()) {
            if (SIGN_ENTRY.matcher(e.getKey()).matches() || STAMP_ENTRY.matcher(e.getKey()).matches()) {
                try {
                    JSONObject sig = new JSONObject(new String(e.getValue(), StandardCharsets.UTF_8));
                    PDFPage page = mPages.get(sig.getInt("page"));
                    page.addSealAnnot(e.getKey(), sig.optString("sealid", null), rectOf(sig), imageOf(sig));
                } catch (JSONException | IndexOutOfBoundsException ex) {
                    throw new OFDException(OFDException.e_errFormat);
                }
            }
        }
        mSource = null;
        mLoaded = true;
    }

    private static float[] box(byte[] xml, float[] def) {
        if (xml != null) {
            Matcher m = BOX.matcher(new String(xml, StandardCharsets.UTF_8));
            if (m.find()) {
                return new float[]{Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4))};
            }
        }
        return def;
    }

    private void checkLoaded() throws OFDException {
        if (!mLoaded) {
            throw new OFDException(OFDException.e_errHandler);
        }
    }

    public int getPageCount() throws OFDException {
        checkLoaded();
        return mPages.size();
    }

    public PDFPage getPage(int index) throws OFDException {
        checkLoaded();
        if (index < 0 || index >= mPages.size()) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return mPages.get(index);
    }

    public void closePage(int index) throws OFDException {
    }

    public Form getForm() throws OFDException {
        return null;
    }

    public synchronized boolean saveAs(String path, long flags) throws OFDException {
        checkLoaded();
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, byte[]> e : mEntries.entrySet()) {
                out.putNextEntry(new ZipEntry(e.getKey()));
                out.write(e.getValue());
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFile);
        }
        return true;
    }

    public synchronized void release() throws OFDException {
        mEntries.clear();
        mPages.clear();
        mLoaded = false;
    }

    // ---- seals ----

    /** The seals the OES plugin offers for the password's certificate. */
    public List<OfdSeal.Seal> getSealList(String password) throws OFDException {
        List<OfdSeal.Seal> seals = new ArrayList<OfdSeal.Seal>();
        for (String[] seal : oes().getSealList()) {
            OfdSeal.Seal s = new OfdSeal.Seal();
            s.m_SealID = seal[0];
            s.m_SealName = seal[1];
            seals.add(s);
        }
        return seals;
    }

    /** The digest a seal signs: every entry that is no signature, in name order, then the seal's place. */
    private byte[] digest(String place) {
        // Unlike an OFD signature, which lists each signed file with its own check value in
        // Signature.xml, this hashes every entry outside Doc_0/Signs/ into one SHA-256 digest
        // followed by the place string. Any entry added or changed after signing therefore changes
        // the digest for all earlier signatures. That includes a stamp written by putStamp under
        // Doc_0/Annots/.
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Map.Entry<String, byte[]> e : mEntries.entrySet()) {
                if (!e.getKey().startsWith("Doc_0/Signs/")) {
                    md.update(e.getKey().getBytes(StandardCharsets.UTF_8));
                    md.update(e.getValue());
                }
            }
            md.update(place.getBytes(StandardCharsets.UTF_8));
            return md.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a seal through the OES plugin and places it on the page at rect (page points, y up).
     * Returns false when the plugin refuses (wrong password, unknown seal).
     */
    public synchronized boolean addSeal(int pageIndex, RectF rect, String sealId, String password) throws OFDException {
        checkLoaded();
        PDFPage page = getPage(pageIndex);
        String place = pageIndex + ":" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
        byte[] signValue = oes().sign(sealId, password, digest(place));
        if (signValue == null) {
            return false;
        }
        int n = 0;
        while (mEntries.containsKey("Doc_0/Signs/Sign_" + n + "/Signature.xml")) n++;
        String dir = "Doc_0/Signs/Sign_" + n + "/";
        byte[] image = oes().getSealImage(signValue);
        JSONObject sig = new JSONObject();
        try {
            sig.put("page", pageIndex).put("sealid", sealId).put("place", place)
                    .put("left", rect.left).put("top", rect.top).put("right", rect.right).put("bottom", rect.bottom)
                    .put("image", image == null ? "" : android.util.Base64.encodeToString(image, android.util.Base64.NO_WRAP));
        } catch (JSONException e) {
            throw new OFDException(OFDException.e_errUnknown);
        }
        mEntries.put(dir + "Signature.xml", sig.toString().getBytes(StandardCharsets.UTF_8));
        mEntries.put(dir + "SignedValue.dat", signValue);
        page.addSealAnnot(dir + "Signature.xml", sealId, rect, image);
        return true;
    }

    /** The next free stamp entry name. */
    synchronized String newStampName() {
        int n = mNextStamp;
        while (mEntries.containsKey("Doc_0/Annots/Annot_" + n + ".json")) n++;
        mNextStamp = n + 1;
        return "Doc_0/Annots/Annot_" + n + ".json";
    }

    /** Writes a stamp (image in rect, page points) under its entry name. */
    public synchronized void putStamp(String name, int pageIndex, RectF rect, byte[] image) throws OFDException {
        try {
            mEntries.put(name, place(new JSONObject().put("page", pageIndex), rect, image).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new OFDException(OFDException.e_errUnknown);
        }
    }

    /** Signs the document as it is with key and places the signature (image in rect, seal id or null) on the page. */
    public synchronized void addCertSignature(int pageIndex, RectF rect, byte[] image, java.security.PrivateKey key,
                                              java.security.cert.X509Certificate cert, String sealId) throws OFDException {
        checkLoaded();
        PDFPage page = getPage(pageIndex);
        String place = pageIndex + ":" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
        int n = 0;
        while (mEntries.containsKey("Doc_0/Signs/Sign_" + n + "/Signature.xml")) n++;
        String dir = "Doc_0/Signs/Sign_" + n + "/";
        try {
            java.security.Signature signer = java.security.Signature.getInstance(algorithm(cert));
            signer.initSign(key);
            signer.update(digest(place));
            byte[] value = signer.sign();
            JSONObject sig = place(new JSONObject().put("page", pageIndex).put("place", place)
                    .put("cert", android.util.Base64.encodeToString(cert.getEncoded(), android.util.Base64.NO_WRAP)), rect, image)
                    .putOpt("sealid", sealId);
            mEntries.put(dir + "Signature.xml", sig.toString().getBytes(StandardCharsets.UTF_8));
            mEntries.put(dir + "SignedValue.dat", value);
        } catch (JSONException | java.security.GeneralSecurityException e) {
            throw new OFDException(OFDException.e_errCertificate);
        }
        page.addSealAnnot(dir + "Signature.xml", sealId, rect, image);
    }

    private static String algorithm(java.security.cert.X509Certificate cert) {
        return "RSA".equals(cert.getPublicKey().getAlgorithm()) ? "SHA256withRSA" : "SHA256withECDSA";
    }

    private static JSONObject place(JSONObject o, RectF rect, byte[] image) throws JSONException {
        return o.put("left", rect.left).put("top", rect.top).put("right", rect.right).put("bottom", rect.bottom)
                .put("image", image == null ? "" : android.util.Base64.encodeToString(image, android.util.Base64.NO_WRAP));
    }

    /** A certificate signature's check: its value over the document as it is, with the certificate it holds. */
    private boolean verifyCert(JSONObject sig, byte[] value) throws JSONException {
        try {
            java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
                    .getInstance("X.509").generateCertificate(new ByteArrayInputStream(
                            android.util.Base64.decode(sig.getString("cert"), android.util.Base64.NO_WRAP)));
            java.security.Signature verifier = java.security.Signature.getInstance(algorithm(cert));
            verifier.initVerify(cert.getPublicKey());
            verifier.update(digest(sig.getString("place")));
            return verifier.verify(value);
        } catch (java.security.GeneralSecurityException e) {
            return false;
        }
    }

    /** Each signature's Signature.xml as JSON, with its entry name under "entry". */
    public List<JSONObject> signatures() throws OFDException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Map.Entry<String, byte[]> e : mEntries.entrySet()) {
            if (SIGN_ENTRY.matcher(e.getKey()).matches()) {
                try {
                    JSONObject sig = new JSONObject(new String(e.getValue(), StandardCharsets.UTF_8));
                    sig.put("entry", e.getKey());
                    list.add(sig);
                } catch (JSONException ex) {
                    throw new OFDException(OFDException.e_errFormat);
                }
            }
        }
        return list;
    }

    public byte[] signValueOf(JSONObject sig) throws JSONException {
        return mEntries.get(sig.getString("entry").replace("Signature.xml", "SignedValue.dat"));
    }

    /** True when the document has seals and each one's sign value verifies over the document as it is. */
    public synchronized boolean verifySealSignAll() throws OFDException {
        checkLoaded();
        List<JSONObject> sigs = signatures();
        if (sigs.isEmpty()) {
            return false;
        }
        for (JSONObject sig : sigs) {
            if (!verify(sig)) {
                return false;
            }
        }
        return true;
    }

    /** One signature's check: its sign value over the document as it is. */
    public synchronized boolean verify(JSONObject sig) throws OFDException {
        try {
            byte[] value = signValueOf(sig);
            return value != null && (sig.has("cert") ? verifyCert(sig, value) : oes().verify(value, digest(sig.getString("place"))));
        } catch (JSONException e) {
            throw new OFDException(OFDException.e_errFormat);
        }
    }

    /** A JSON array with one entry per seal: its page, seal id and b64SealSign (the sign value). */
    public synchronized String verifySealSign(String realmName, String oesName, boolean verifyRevision) throws OFDException {
        checkLoaded();
        if (!OES_NAME.equals(oesName)) {
            throw new OFDException(OFDException.e_errUnSupported);
        }
        JSONArray result = new JSONArray();
        try {
            for (JSONObject sig : signatures()) {
                if (sig.has("cert")) continue; // a certificate signature, no seal
                byte[] value = signValueOf(sig);
                result.put(new JSONObject().put("page", sig.getInt("page")).put("sealid", sig.getString("sealid"))
                        .put("verify", value != null && oes().verify(value, digest(sig.getString("place"))))
                        .put("b64SealSign", android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP)));
            }
        } catch (JSONException e) {
            throw new OFDException(OFDException.e_errFormat);
        }
        return result.toString();
    }

    /** The OES plugin the engine signs with. */
    public static OesPlugin oes() throws OFDException {
        OesPlugin plugin = OesPlugin.Registry.get(OES_NAME);
        if (plugin == null) {
            throw new OFDException(OFDException.e_errUnSupported);
        }
        return plugin;
    }

    private static RectF rectOf(JSONObject sig) throws JSONException {
        return new RectF((float) sig.getDouble("left"), (float) sig.getDouble("top"),
                (float) sig.getDouble("right"), (float) sig.getDouble("bottom"));
    }

    private static byte[] imageOf(JSONObject sig) {
        String b64 = sig.optString("image");
        return b64.isEmpty() ? null : android.util.Base64.decode(b64, android.util.Base64.NO_WRAP);
    }

    /** Text of a page's content (TextCode elements), for keyword search. */
    String pageText(int pageIndex) {
        byte[] xml = mEntries.get("Doc_0/Pages/Page_" + pageIndex + "/Content.xml");
        StringBuilder sb = new StringBuilder();
        if (xml != null) {
            Matcher m = Pattern.compile("<ofd:TextCode[^>]*>([^<]*)</ofd:TextCode>").matcher(new String(xml, StandardCharsets.UTF_8));
            while (m.find()) sb.append(m.group(1));
        }
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        return readAll(in, true);
    }

    static byte[] readAll(InputStream in, boolean close) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        if (close) in.close();
        return out.toByteArray();
    }
}
