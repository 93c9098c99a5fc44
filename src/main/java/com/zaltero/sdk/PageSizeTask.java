/*
 * Reads one page's width and height from an already opened PDFDoc. It stores them as both the PDF
 * size and the display size, alongside an identity Matrix, and closes the page afterwards.
 */
package com.zaltero.sdk;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.PDFPage;

class PageSizeTask extends Task {
    private PDFDoc  mPdfDoc;
    protected PointF mPdfPageSize;
    protected PointF mDispPageSize;
    protected Matrix mPageMatrix;
    protected int  mPageIndex;
    protected int  mPageLayout;
    protected int  mPsWidth;
    protected int  mPsHeight;

    protected PageSizeTask(DocManager manager, PDFDoc doc, int pageIndex, int layout, int psWidth, int psHeight,
            CallBack callback) {
        super(manager, callback);

        mPdfDoc = doc;
        mPageIndex = pageIndex;
        mPageLayout = layout;
        mPsWidth = psWidth;
        mPsHeight = psHeight;
    }

    @Override
    protected void execute() {
        if (mStatus != 1)
            return;

        mStatus = 2;

        PDFPage page = null;
        try {
            page = mPdfDoc.getPage(mPageIndex);

            mPdfPageSize = new PointF(page.getWidth(), page.getHeight());
            // The display size starts equal to the page size, and the new Matrix applies no
            // scaling or rotation.
            mDispPageSize = new PointF(page.getWidth(), page.getHeight());
            mPageMatrix = new Matrix();
            // The page is closed by index right after measuring; if getPage or a size call throws,
            // this close is skipped and the status becomes -1.
            closePage(mPdfDoc, mPageIndex);

            mErr = 0;
            mStatus = 3;
        } catch (OFDException e) {
            mErr = e.getLastError();
            mStatus = -1;
        }
    }

    public String toString() {
        return "PageSizeTask";
    }

}
