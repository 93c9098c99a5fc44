/*
 * Runnable that converts the file at the activity's filePath into tempFilePath through
 * ZalteroUtils, then posts a ConvertResultHandler to the UI thread with the result. The library's
 * return value is passed on as is, and an OFDException becomes -4. The handler is posted in both
 * cases.
 */
package com.renlatix.ofdsignsdk.main;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.ZalteroUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;

final class PdfToOfdConverter implements Runnable {
    final OfdSignFileActivity activity;

    PdfToOfdConverter(OfdSignFileActivity ofdSignFileActivity) {
        this.activity = ofdSignFileActivity;
    }

    @Override
    public final void run() {
        int result;
        try {
            int converted = ZalteroUtils.PdfToOfdFileName(this.activity.filePath, this.activity.tempFilePath);
            LogUtils.d("OfdSignFileActivity", "pdf--ofd" + converted);
            result = converted;
        } catch (OFDException e) {
            LogUtils.d("OfdSignFileActivity", "pdf2ofd error", e);
            result = -4;
        }
        // UI work is left to runOnUiThread, since this Runnable may run off the main thread.
        this.activity.runOnUiThread(new ConvertResultHandler(this, result));
    }
}
