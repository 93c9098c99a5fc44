/*
 * Signs a PDF through a separate PDFHandWriteView overlay: opening, closing and saving hand that
 * overlay to the PDF view, while clear, undo and redo act on the overlay directly.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.kinggrid.iapppdf.ui.viewer.IAppPDFView;
import com.kinggrid.iapppdf.ui.viewer.PDFHandWriteView;

/**
 * 基于PDFview的手写签名的封装
 */
public class HandWriteSignControl extends BaseDocSignControl {
    protected PDFHandWriteView handWriteView;

    public HandWriteSignControl(Activity activity, IAppPDFView pdfView, PDFHandWriteView handwriteView, DocSignParamModel docSignParamModel, DocSignResultModel docSignResultModel, String signatureKey) {
        super(activity, pdfView, docSignParamModel, docSignResultModel, signatureKey);
        this.handWriteView = handwriteView;
    }

    @Override
    public void openHandwriting() {
        if (this.pdfView == null) {
            return;
        }
        IAppPDFView pdfView = this.pdfView;
        PDFHandWriteView handWriteView = this.handWriteView;
        // The overlay is passed for both arguments.
        pdfView.openHandWriteAnnotation(handWriteView, handWriteView);
    }

    @Override
    public void closeHandwriting() {
        if (this.pdfView == null) {
            return;
        }
        IAppPDFView pdfView = this.pdfView;
        PDFHandWriteView handWriteView = this.handWriteView;
        pdfView.doCloseHandwriteInfo(handWriteView, handWriteView);
    }

    @Override
    public void clearHandwriting() {
        this.handWriteView.doClearHandwriteInfo();
    }

    @Override
    public void undoHandwriting() {
        this.handWriteView.doUndoHandwriteInfo();
    }

    @Override
    public void redoHandwriting() {
        this.handWriteView.doRedoHandwriteInfo();
    }

    /**
     * Stores the Runnable as pendingAction first. With ink to save, doSaveHandwriteInfo is started
     * and the action stays pending until runPendingAction is called; with nothing to save it is
     * posted right away, so submit goes straight on to save and upload. Returns false only when
     * there is no PDF view.
     */
    @Override
    public boolean saveHandwriting(Runnable runnable) {
        if (this.pdfView == null) {
            return false;
        }
        this.pendingAction = runnable;
        if (this.handWriteView.canSave()) {
            this.pdfView.doSaveHandwriteInfo(true, false, this.handWriteView);
        } else {
            runPendingAction();
        }
        return true;
    }
}
