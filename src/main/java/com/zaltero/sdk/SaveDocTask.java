/*
 * Saves a PDFDoc to a path as a queued Task. execute runs the save only when the task status is 1
 * and marks the status 2 while saving. It then records 3 with error 0 on success, or -1 with an
 * error code on failure.
 */
package com.zaltero.sdk;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;

class SaveDocTask extends Task {

    private PDFDoc mPdfDoc;
    private String mFilePath;
    private int mFlag;

    protected SaveDocTask(DocManager docManager, PDFDoc pdfDoc, String savePath, int flag, CallBack callBack) {
        super(docManager, callBack);
        mPdfDoc = pdfDoc;
        mFilePath = savePath;
        mFlag = flag;
    }

    protected PDFDoc getPdfDoc() {
        return mPdfDoc;
    }

    @Override
    protected void execute() {
        if (mStatus != 1) {
            return;
        }
        mStatus = 2;

        try {
            if (mPdfDoc.saveAs(mFilePath, mFlag)) {
                mErr = 0;
                mStatus = 3;
            } else {
                // A false return with no exception records error 6; an OFDException supplies its
                // own code instead.
                mErr = 6;
                mStatus = -1;
            }
        } catch (OFDException e) {
            mErr = e.getLastError();
            mStatus = -1;
        }
    }
}
