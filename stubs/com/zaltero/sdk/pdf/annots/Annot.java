// Stand-in for the native OFD engine's annotation: here only the stamp of a placed seal (its rect
// in page points and its image).
package com.zaltero.sdk.pdf.annots;

import android.graphics.RectF;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFPage;

public class Annot {
    public static final int e_annotStamp = 13;

    private final PDFPage mPage;
    private final String mName;
    private final String mSealId;
    private final RectF mRect;
    private final byte[] mImage;

    public Annot(PDFPage page, String name, String sealId, RectF rect, byte[] image) {
        mPage = page;
        mName = name;
        mSealId = sealId;
        mRect = new RectF(rect);
        mImage = image;
    }

    public int getType() throws OFDException {
        return e_annotStamp;
    }

    public String getUniqueID() throws OFDException {
        return mName;
    }

    public String getSealId() {
        return mSealId;
    }

    public RectF getRect() throws OFDException {
        return new RectF(mRect);
    }

    public PDFPage getPage() throws OFDException {
        return mPage;
    }

    public byte[] getImage() {
        return mImage;
    }
}
