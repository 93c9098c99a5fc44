/*
 * Runs on the UI thread with the code PdfToOfdConverter got from conversion. It always closes the
 * progress dialog first. Code 1 builds the views, and -4 (the converter's value for an
 * OFDException) backs out with an open-failure message. Any other value backs out with a
 * conversion-failure message, and both failure cases pass 2012.
 */
package com.renlatix.ofdsignsdk.main;

import com.renlatix.ofdsignsdk.utils.BackActivityUtils;

final class ConvertResultHandler implements Runnable {
    final PdfToOfdConverter converter;
    final int resultCode;

    ConvertResultHandler(PdfToOfdConverter pdfToOfdConverter, int i) {
        this.converter = pdfToOfdConverter;
        this.resultCode = i;
    }

    @Override
    public final void run() {
        // Dismissed before the branch so the dialog closes whatever the outcome.
        this.converter.activity.progressDialog.dismiss();
        int i = this.resultCode;
        if (i == 1) {
            this.converter.activity.initViews();
        } else if (i == -4) {
            BackActivityUtils.backActivity0001(this.converter.activity, "文件打开失败", 2012);
        } else {
            BackActivityUtils.backActivity0001(this.converter.activity, "文件转换失败", 2012);
        }
    }
}
