/*
 * Helpers that return null instead of throwing, so a caller tests the result and stops the pass.
 */
package com.zaltero.uiextensions.inksign;

import android.content.Context;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.PDFPage;

/**
 * Opens, parses and releases the documents the ink signature passes work on. A failure gives null
 * and the pass stops.
 */
class Common {

    static PDFDoc loadPDFDoc(Context context, String path, byte[] password) {
        PDFDoc doc = null;
        // If createFromFilePath throws, doc is still null and releaseDoc returns at once.
        try {
            doc = PDFDoc.createFromFilePath(path);
            doc.load(password);
            return doc;
        } catch (OFDException e) {
            // A document created but failing load is released before null is returned.
            releaseDoc(context, doc);
            return null;
        }
    }

    static PDFPage loadPage(Context context, PDFDoc doc, int pageIndex, int parseFlags) {
        try {
            PDFPage page = doc.getPage(pageIndex);
            // Parses only an unparsed page; a failure returns null.
            if (!page.isParsed()) {
                page.startParse(parseFlags, null, false);
            }
            return page;
        } catch (OFDException e) {
            return null;
        }
    }

    static void releaseDoc(Context context, PDFDoc doc) {
        if (doc == null) return;
        // Release errors are swallowed.
        try {
            doc.release();
        } catch (OFDException ignored) {
        }
    }
}
