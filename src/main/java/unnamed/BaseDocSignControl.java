/*
 * Shared base for signing controls that drive a PDF view: page navigation, the save-then-upload
 * submit flow, result delivery, session teardown and loading of signature annotations. submit asks
 * the subclass's saveHandwriting to store a Runnable in pendingAction, and runPendingAction later
 * posts it through MainHandler. That Runnable saves the document if it changed and uploads it with
 * FileUploader. A successful upload writes the URL into resultModel, then onSignFinished either
 * closes the session (mode 1) or just finishes the activity. Each method here that touches pdfView
 * returns early when it is null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.dinggov.docsign.activity.DocSignBaseActivity;
import com.alibaba.dinggov.docsign.model.DocSignModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.kinggrid.iapppdf.Annotation;
import com.kinggrid.iapppdf.ui.viewer.IAppPDFView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDocSignControl implements DocSignControl {
    private static final String TAG = "BaseDocSignControl";
    protected Activity activity;
    protected IAppPDFView pdfView;
    protected DocSignParamModel paramModel;
    protected DocSignResultModel resultModel;
    protected FileUploader uploader;
    protected Runnable pendingAction;
    private static final String TASK_GET_ALL_SIGNS = "getAllSigns";
    /**
     * closeSession uses this in mode 1 as the argument to DocSignFileUtils.deleteFile; subclasses
     * can replace it through setSignatureKey.
     */
    private String signatureKey;

    public BaseDocSignControl(Activity activity, IAppPDFView pdfView, DocSignParamModel docSignParamModel, DocSignResultModel docSignResultModel, String signatureKey) {
        this.activity = activity;
        this.pdfView = pdfView;
        this.paramModel = docSignParamModel;
        this.resultModel = docSignResultModel;
        this.uploader = new FileUploader();
        this.signatureKey = signatureKey;
    }

    @Override
    public void jumpToPage(int page) {
        if (this.pdfView == null) {
            return;
        }
        // Pages are zero-based here: with 5 pages, valid targets are 0 to 4, so nextPage from page
        // 4 asks for 5 and is ignored, as is previousPage from page 0.
        if (page < this.pdfView.getPageCount() && page >= 0) {
            this.pdfView.jumpToPage(page);
        }
    }

    @Override
    public void previousPage() {
        if (this.pdfView == null) {
            return;
        }
        jumpToPage(this.pdfView.getCurrentPageNo() - 1);
    }

    @Override
    public void nextPage() {
        if (this.pdfView == null) {
            return;
        }
        jumpToPage(this.pdfView.getCurrentPageNo() + 1);
    }

    @Override
    public void submit() {
        // The upload runs only after saveHandwriting has handed this Runnable to pendingAction and
        // it has been posted; the activity check stops an upload once the screen has gone.
        saveHandwriting(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isActivityAlive(activity)) {
                    return;
                }
                saveAndUpload();
            }
        });
    }

    private void saveAndUpload() {
        if (this.pdfView == null) {
            return;
        }
        // An unmodified document is uploaded as it is, without saving; a nonzero return from
        // saveDocument is treated as failure and shows an error instead of uploading.
        if (this.pdfView.isDocumentModified() && this.pdfView.saveDocument() != 0) {
            AppUtils.showToast(DocSignResources.string.doc_sign_common_error);
        } else {
            uploadFile(this.pdfView.getDocument().getFileName());
        }
    }

    protected void uploadFile(String filePath) {
        showUploading();
        DataCallback<String> callback = new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                hideUploading();
                if (resultModel != null) {
                    // Result code 0 marks success, and the URL returned by the uploader becomes
                    // the result's URL.
                    resultModel.setResult(0, null);
                    resultModel.setUrl(url);
                }
                AppUtils.showToast(DocSignResources.string.doc_sign_upload_success_alert);
                onSignFinished();
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                hideUploading();
                // A failed upload only shows a toast and leaves the session and activity open.
                AppUtils.showToast(DocSignResources.string.doc_sign_upload_error_alert);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
        this.uploader.upload(filePath, ProxyFactory.create(callback, DataCallback.class, this.activity));
    }

    public void onSignFinished() {
        // Mode 1 goes through closeSession, so the result is delivered and, when a key is set, the
        // signature file is deleted; other modes only finish the activity.
        if (this.paramModel.getMode() == 1) {
            closeSession();
        } else if (AppUtils.isActivityAlive(this.activity)) {
            this.activity.finish();
        }
    }

    public void showUploading() {
        if (this.activity instanceof DocSignBaseActivity) {
            ((DocSignBaseActivity) this.activity).showLoading(DocSignResources.string.doc_sign_uploading);
        }
    }

    public void hideUploading() {
        if (this.activity instanceof DocSignBaseActivity) {
            ((DocSignBaseActivity) this.activity).hideLoading();
        }
    }

    @Override
    public void closeSession() {
        if (this.pdfView != null) {
            this.pdfView.closeDocument();
        }
        // The result is delivered as it stands before cache files are removed and the activity
        // finishes.
        DocSignManager.getInstance().deliverDocSignResult(this.resultModel);
        if (this.paramModel != null) {
            // Mode 0 clears the whole document cache; mode 1 deletes only the file named by
            // signatureKey, and only when that key is non-empty.
            if (this.paramModel.getMode() == 0) {
                DocSignFileUtils.clearDocCache();
            } else if (this.paramModel.getMode() == 1 && !TextUtils.isEmpty(this.signatureKey)) {
                DocSignFileUtils.deleteFile(this.signatureKey);
            }
        }
        if (AppUtils.isActivityAlive(this.activity)) {
            this.activity.finish();
        }
    }

    public void setSignatureKey(String signatureKey) {
        this.signatureKey = signatureKey;
    }

    @Override
    public void runPendingAction() {
        // pendingAction is not cleared after posting, so each call posts the same Runnable again.
        if (this.pendingAction != null) {
            MainHandler.getInstance().post(this.pendingAction);
        }
    }

    @Override
    public void loadAllSigns(final DataCallback<List<DocSignModel>> dataCallback) {
        if (this.pdfView == null) {
            if (dataCallback != null) {
                dataCallback.onDataReceived(null);
            }
            return;
        }
        // Annotations are read on a worker thread and the list is handed back through MainHandler;
        // with no pdfView, the callback gets null synchronously instead of a list.
        AppUtils.newThread(TASK_GET_ALL_SIGNS).start(new Runnable() {
            @Override
            public void run() {
                ArrayList<Annotation> annotationNewList = pdfView.getAnnotationNewList("", 1);
                final List<DocSignModel> list = new ArrayList<>();
                // Null entries are skipped, and a null or empty annotation list yields an empty
                // list rather than null.
                if (annotationNewList != null && !annotationNewList.isEmpty()) {
                    for (Annotation annotation : annotationNewList) {
                        if (annotation == null) {
                            continue;
                        }
                        DocSignModel model = new DocSignModel();
                        model.setAuthor(annotation.getAuthorName());
                        model.setCreateTime(annotation.getCreateTime());
                        model.setPageNo(annotation.getPageNo());
                        list.add(model);
                    }
                }
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataCallback != null) {
                            dataCallback.onDataReceived(list);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void clearAllSignatures() {
        if (this.pdfView == null) {
            return;
        }
        // Passes the same type value 1 that loadAllSigns queries with, then refreshDocument
        // redraws the document.
        this.pdfView.deleteAllAnnotations(1);
        this.pdfView.refreshDocument();
    }
}
