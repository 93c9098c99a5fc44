/*
 * Signs directly on the PDF view with no separate overlay: each handwriting action calls the PDF
 * view's own method and returns early when there is no view, and closeHandwriting does nothing.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.kinggrid.iapppdf.ui.viewer.IAppPDFView;

/**
 * PDF手写签名Control
 */
public class PdfSignControl extends BaseDocSignControl {
    public PdfSignControl(Activity activity, IAppPDFView pdfView, DocSignParamModel docSignParamModel, DocSignResultModel docSignResultModel, String signatureKey) {
        super(activity, pdfView, docSignParamModel, docSignResultModel, signatureKey);
    }

    @Override
    public void openHandwriting() {
        if (this.pdfView == null) {
            return;
        }
        this.pdfView.openHandwriting();
    }

    @Override
    public void closeHandwriting() {
    }

    @Override
    public void clearHandwriting() {
        if (this.pdfView == null) {
            return;
        }
        this.pdfView.doClearHandwriting();
    }

    @Override
    public void undoHandwriting() {
        if (this.pdfView == null) {
            return;
        }
        // The view is refreshed after undo and redo so the change is redrawn.
        this.pdfView.undoHandwriting();
        this.pdfView.refreshDocument();
    }

    @Override
    public void redoHandwriting() {
        if (this.pdfView == null) {
            return;
        }
        this.pdfView.redoHandwriting();
        this.pdfView.refreshDocument();
    }

    @Override
    public boolean saveHandwriting(Runnable runnable) {
        if (this.pdfView == null) {
            return false;
        }
        // The action stays in pendingAction until runPendingAction posts it; this method never
        // runs it itself.
        this.pendingAction = runnable;
        this.pdfView.doSaveHandwriting(false);
        return true;
    }
}
