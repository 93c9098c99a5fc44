/*
 * Renders one area of a page into a bitmap as a queued task. prepare obtains the target bitmap
 * first: from DocManager's back-image or patch pools, or as a fresh bitmap of mBmpArea's size.
 * execute then draws into it, and records error 6 if prepare produced no bitmap. renderPage draws
 * the page content, then annotations when one has focus, then form fields, and closes the page. A
 * failure leaves the library's error in mErr and status -1.
 */
package com.zaltero.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.PDFPage;
import com.zaltero.sdk.pdf.Renderer;
import com.zaltero.sdk.pdf.annots.Annot;
import com.zaltero.sdk.pdf.form.Form;
import com.zaltero.sdk.pdf.form.FormFiller;

class DrawPageTask extends Task {
    protected String mDocId;
    protected int mPageIndex;
    protected int mPageLayout;
    protected int mPsWidth;
    protected int mPsHeight;
    protected int mRotate;
    protected Rect mBmpArea;
    private PDFDoc mPdfDoc;
    protected Point mViewSize;
    protected int mDrawFor; // 2: background image, 4: patch, otherwise a bitmap of mBmpArea size
    protected Bitmap mBmp;
    protected boolean mNightMode;
    protected boolean mIsDirty;

    protected DrawPageTask(DocManager docMgr, PDFDoc ofdPDFDocument, int pageIndex, int pageLayout, int psWidth, int psHeight,
                           Rect bmpArea, Point viewSize, int drawFor, int rotate, boolean nightMode, CallBack callback) {
        super(docMgr, callback);
        mPdfDoc = ofdPDFDocument;
        mPageIndex = pageIndex;
        mPageLayout = pageLayout;
        mPsWidth = psWidth;
        mPsHeight = psHeight;
        mBmpArea = bmpArea;
        mViewSize = viewSize;
        mDrawFor = drawFor;
        // Draw tasks get priority 3, while the background page-size loads in DocManager use 1.
        mPriority = 3;
        mRotate = rotate;
        mNightMode = nightMode;
    }

    public String toString() {
        return "DrawPageTask - pageIndex:" + mPageIndex + " drawFor:" + mDrawFor;
    }

    protected boolean isDirty() {
        return mIsDirty;
    }

    protected void setDirty(boolean dirty) {
        mIsDirty = dirty;
    }

    /**
     * Fills mBmp only if it is unset, so a bitmap supplied beforehand is kept. The default case
     * leaves mBmp null for an empty area.
     */
    protected void prepare() {
        if (mBmp == null) {
            switch (mDrawFor) {
                case Constants.DRAWPAGE_BACKIMAGE:
                    mBmp = mDocManager.getBackBitmap(mPageIndex);
                    break;
                case Constants.DRAWPAGE_PATCH:
                    mBmp = mDocManager.getPatchBitmap();
                    break;
                default:
                    if (mBmpArea.width() > 0 && mBmpArea.height() > 0) {
                        mBmp = Bitmap.createBitmap(mBmpArea.width(), mBmpArea.height(), Bitmap.Config.ARGB_8888);
                    }
                    break;
            }
        }
    }

    /**
     * Runs only from blocking status, so a task that has already executed or failed is not drawn
     * again. An empty area fails with status -1 but leaves mErr unchanged.
     */
    protected void execute() {
        // status: 1 blocking, 2 executing, 3 finished, -1 error
        if (mStatus != 1) {
            return;
        }
        mStatus = 2;
        if (mBmpArea.width() == 0 || mBmpArea.height() == 0) {
            mStatus = -1;
            return;
        }

        if (mBmp != null) {
            renderPage(mPageIndex);
        } else {

            mErr = 6;
            mStatus = -1;
        }
    }

    private void renderPage(int pageIndex) {
        PDFPage page = null;
        Renderer renderer = null;
        try {
            page = getPage(mPdfDoc, pageIndex);
            // Offsetting by the area's negative top-left shifts the view so the area starts at
            // bitmap pixel (0,0). For example, an area at left 512, top 1024 puts view point
            // (512,1024) at the bitmap origin, while mViewSize gives the page's full layout size.
            Matrix matrix = page.getDisplayMatrix(-mBmpArea.left, -mBmpArea.top, mViewSize.x, mViewSize.y, mRotate);

            int colorMode = 0;
            // Pages with transparency start fully transparent. Opaque pages start on BACK_COLOR in
            // night mode and on white otherwise, and night mode also sets colorMode 2.
            if (mNightMode) {
                colorMode = 2;
                if (page.hasTransparency()) {
                    mBmp.eraseColor(0x00000000);
                } else {
                    mBmp.eraseColor(Constants.BACK_COLOR);
                }
            } else {
                if (page.hasTransparency()) {
                    mBmp.eraseColor(0x00000000);
                } else {
                    mBmp.eraseColor(Color.WHITE);
                }
            }

            renderer = Renderer.create(mBmp);
            renderer.setColorMode(colorMode);
            renderer.setMappingModeColors(Constants.BACK_COLOR, Constants.TEXT_COLOR);
            // The content flags differ depending on whether an annotation has focus. When one
            // does, annotations are drawn one by one below, filtered through shouldViewCtrlDraw.
            if (null == mDocManager.getFocusAnnot()) {
                renderer.setRenderContent(3L);
            } else {
                renderer.setRenderContent(1L);
            }
            int status = renderer.startRender(page, matrix, null);
            // Keeps calling continueRender as long as it reports 1.
            while (status == 1) {
                status = renderer.continueRender();
            }

            FormFiller formFiller = null;
            Form form = mPdfDoc.getForm();
            if (form != null) {
                formFiller = form.getFormFiller();
            }

            if (mDocManager.getFocusAnnot() != null) {
                int annotCount = page.getAnnotCount();
                Annot annot;
                for (int i = 0; i < annotCount; i++) {
                    annot = page.getAnnot(i);
                    if (annot != null && mDocManager.shouldViewCtrlDraw(annot)) {
                        renderer.renderAnnot(annot, matrix);
                    }
                }
            }

            // Form fields are rendered last, on top of the page content and annotations.
            if (formFiller != null) {
                formFiller.render(page, matrix, renderer);
            }
            renderer.release();
            renderer = null;

            // On success the page is closed here. On OFDException, releaseAfterError closes it
            // only if getPage had returned.
            closePage(mPdfDoc, pageIndex);
            page = null;
            mErr = 0;
            mStatus = 3;
        } catch (OFDException e) {
            mErr = e.getLastError();
            mStatus = -1;
            releaseAfterError(renderer, page != null, pageIndex);
        }
    }

    /**
     * Cleanup after a failed render swallows its own exceptions, so the error already recorded in
     * mErr and mStatus stays as set.
     */
    private void releaseAfterError(Renderer renderer, boolean pageOpen, int pageIndex) {
        try {
            if (renderer != null) {
                renderer.release();
            }
        } catch (Exception ignored) {
        }
        if (pageOpen) {
            try {
                closePage(mPdfDoc, pageIndex);
            } catch (Exception ignored) {
            }
        }
    }
}
