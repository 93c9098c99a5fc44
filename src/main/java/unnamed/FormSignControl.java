/*
 * Handles form signatures drawn on a PDFHandWriteView with no PDF view. submit exports the drawn
 * area as a bitmap, saves it as a PNG on a worker thread, records that path as the signature key
 * and uploads it through the base class. Because the base receives a null pdfView, its page and
 * document methods return early, and saveHandwriting reports false.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.kinggrid.iapppdf.ui.viewer.PDFHandWriteView;

/**
 * 表单手写签名Control
 */
public class FormSignControl extends HandWriteSignControl {
    public static final String FORM_SIGN_TAG = "formSign";

    public FormSignControl(Activity activity, PDFHandWriteView handwriteView, DocSignParamModel docSignParamModel, DocSignResultModel docSignResultModel, boolean isEbenT7Mode) {
        // Passing null as the signature key leaves it unset until submit records the saved PNG
        // path, which closeSession in mode 1 then deletes.
        super(activity, null, handwriteView, docSignParamModel, docSignResultModel, null);
        setEbenT7Mode(isEbenT7Mode);
    }

    public void setEbenT7Mode(boolean isEbenT7Mode) {
        // Only turns the mode on; false leaves the view's current setting unchanged.
        if (isEbenT7Mode && handWriteView != null) {
            handWriteView.setSupportEbenT7Mode(true);
        }
    }

    @Override
    public void submit() {
        if (handWriteView == null) {
            return;
        }

        if (!handWriteView.canSave()) {
            AppUtils.showToast(DocSignResources.string.doc_sign_input_alert);
            return;
        }

        // The bitmap is taken on the calling thread before the worker starts, and is recycled on
        // the worker after saving.
        final Bitmap bitmap = handWriteView.exportToBitmapArea(handWriteView.getAdjustiveCoordinatesRect(1.0F));
        showUploading();
        AppUtils.newThread(FORM_SIGN_TAG).start(new Runnable() {
            @Override
            public void run() {
                final String savePath = DocSignFileUtils.saveBitmap(bitmap, FORM_SIGN_TAG + ".png");
                setSignatureKey(savePath);

                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.isActivityAlive(activity)) {
                            return;
                        }

                        // Hiding here is followed by uploadFile showing the uploading indicator
                        // again.
                        hideUploading();
                        uploadFile(savePath);
                    }
                });
            }
        });
    }

    @Override
    public boolean saveHandwriting(Runnable action) {
        // 因为表单签名控件不是基于PDFView的，不需要实现此方法
        return false;
    }
}
