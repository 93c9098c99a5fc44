// Stand-in for the native OFD engine's signature field: a rect of a page with an appearance image;
// startSign signs the document with the PKCS#12 certificate file through the default signature
// handler (Library.registerDefaultSignatureHandler) and writes the signed document.
package com.zaltero.sdk.pdf.signature;

import android.graphics.RectF;

import com.zaltero.sdk.common.Library;
import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFPage;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class Signature {
    private final PDFPage mPage;
    private final RectF mRect;
    private long mAppearanceFlags;
    private byte[] mImage;

    public Signature(PDFPage page, RectF rect) {
        mPage = page;
        mRect = new RectF(rect);
    }

    public void setAppearanceFlags(long flags) throws OFDException {
        mAppearanceFlags = flags;
    }

    public void setImagePath(String path) throws OFDException {
        try {
            mImage = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFile);
        }
    }

    /** Signs with the first key of the PKCS#12 file at certPath and saves the document to outputPath. */
    public boolean startSign(String outputPath, String certPath, byte[] certPassword, int digestAlgorithm,
                             Object clientData, Object pause) throws OFDException {
        if (!Library.hasDefaultSignatureHandler()) {
            throw new OFDException(OFDException.e_errHandler);
        }
        PrivateKey key;
        X509Certificate cert;
        try (FileInputStream in = new FileInputStream(certPath)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            char[] pwd = new String(certPassword, "UTF-8").toCharArray();
            store.load(in, pwd);
            Enumeration<String> aliases = store.aliases();
            String alias = aliases.nextElement();
            key = (PrivateKey) store.getKey(alias, pwd);
            cert = (X509Certificate) store.getCertificate(alias);
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            throw new OFDException(OFDException.e_errCertificate);
        }
        mPage.getDocument().addCertSignature(mPage.getIndex(), mRect, mImage, key, cert, null);
        return mPage.getDocument().saveAs(outputPath, 0);
    }
}
