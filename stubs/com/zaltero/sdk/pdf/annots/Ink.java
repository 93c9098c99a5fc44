// Stand-in for the native OFD engine's ink annotation: its strokes as one path.
package com.zaltero.sdk.pdf.annots;

import android.graphics.RectF;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.common.PDFPath;
import com.zaltero.sdk.pdf.PDFPage;

public class Ink extends Annot {
    public static final int e_annotInk = 15;
    private final PDFPath mInkList;

    public Ink(PDFPage page, String name, RectF rect, PDFPath inkList) {
        super(page, name, null, rect, null);
        mInkList = inkList;
    }

    @Override
    public int getType() throws OFDException {
        return e_annotInk;
    }

    public PDFPath getInkList() throws OFDException {
        return mInkList;
    }
}
