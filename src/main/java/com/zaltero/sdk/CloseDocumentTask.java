package com.zaltero.sdk;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;

class CloseDocumentTask extends Task {
    private PDFDoc mPdfDoc;

    protected CloseDocumentTask(DocManager docManager, PDFDoc doc, CallBack callback) {
        super(docManager, callback);
        mPdfDoc = doc;
        mPriority = 6;
    }

    protected PDFDoc getPdfDoc() {
        return mPdfDoc;
    }

    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void execute() {
        if (mStatus != 1) {
            return;
        }
        mStatus = 2;
        try {
            if (mPdfDoc != null) {
                mPdfDoc.release();
            }
            mErr = 0;
            mStatus = 3;
        } catch (OFDException e) {
            mErr = e.getLastError();
            mStatus = -1;
        }
    }
}
