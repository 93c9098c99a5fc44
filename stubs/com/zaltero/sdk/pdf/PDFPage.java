// Stand-in for the native OFD engine's page: a plain sheet of the document's page size (points,
// y up) carrying the seals and stamps placed on it as stamp annotations.
package com.zaltero.sdk.pdf;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.annots.Annot;
import com.zaltero.sdk.pdf.annots.Stamp;
import com.zaltero.sdk.pdf.signature.Signature;

import java.util.ArrayList;
import java.util.List;

public class PDFPage {
    private final PDFDoc mDoc;
    private final int mIndex;
    private final float mWidth;
    private final float mHeight;
    private final List<Annot> mAnnots = new ArrayList<Annot>();

    PDFPage(PDFDoc doc, int index, float width, float height) {
        mDoc = doc;
        mIndex = index;
        mWidth = width;
        mHeight = height;
    }

    void addSealAnnot(String name, String sealId, RectF rect, byte[] image) {
        mAnnots.add(new Annot(this, name, sealId, rect, image));
    }

    /** A signature field at rect (page points); it is written when signed. */
    public Signature addSignature(RectF rect) throws OFDException {
        return new Signature(this, rect);
    }

    /** Adds an annotation of the type (only stamps, 13) at rect (page points). */
    public Annot addAnnot(int type, RectF rect) throws OFDException {
        if (type != Annot.e_annotStamp) {
            throw new OFDException(OFDException.e_errUnSupported);
        }
        Stamp stamp = new Stamp(this, mDoc.newStampName(), rect);
        mAnnots.add(stamp);
        return stamp;
    }

    public PDFDoc getDocument() {
        return mDoc;
    }

    public int getIndex() {
        return mIndex;
    }

    public float getWidth() throws OFDException {
        return mWidth;
    }

    public float getHeight() throws OFDException {
        return mHeight;
    }

    public boolean hasTransparency() throws OFDException {
        return false;
    }

    public boolean isParsed() throws OFDException {
        return true;
    }

    /** Returns 2 (parsed): the page has nothing to parse progressively. */
    public int startParse(int flags, Object pause, boolean reparse) throws OFDException {
        return 2;
    }

    public int continueParse() throws OFDException {
        return 2;
    }

    public int getAnnotCount() throws OFDException {
        return mAnnots.size();
    }

    public Annot getAnnot(int index) throws OFDException {
        return index >= 0 && index < mAnnots.size() ? mAnnots.get(index) : null;
    }

    /** The text on the page (for keyword placement). */
    public String getText() {
        return mDoc.pageText(mIndex);
    }

    /**
     * Maps page points (y up) onto a device area of width x height at (xOffset, yOffset), turned by
     * rotate quarter turns.
     */
    public Matrix getDisplayMatrix(int xOffset, int yOffset, int width, int height, int rotate) throws OFDException {
        Matrix m = new Matrix();
        m.setScale(width / mWidth, -height / mHeight);
        m.postTranslate(0, height);
        if (rotate % 4 != 0) {
            m.postRotate(90 * (rotate % 4), width / 2f, height / 2f);
        }
        m.postTranslate(xOffset, yOffset);
        return m;
    }
}
