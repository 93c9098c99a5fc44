/*
 * onCreate reads the DocSignParamModel from the intent, lays out the PDF view above an action bar
 * and starts the download; the download callback opens the file and picks a DocSignControl, to
 * which onAction then routes the buttons. Until that control exists every button is ignored. Each
 * failure path reports to DocSignManager and finishes, and onDestroy settles the outcome through
 * the control's closeSession when one was built, or by delivering resultModel directly.
 */
package com.alibaba.dinggov.docsign.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.dinggov.docsign.model.DocSignModel;
import com.alibaba.dinggov.docsign.view.DocSignActionView;
import com.alibaba.dinggov.docsign.view.PDFHandWriteWrapperView;
import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.kinggrid.iapppdf.ui.viewer.IAppPDFView;

import java.util.List;

import unnamed.DataCallback;
import unnamed.DocDownloader;
import unnamed.DocSignAnnotationAdapter;
import unnamed.DocSignCloudSettingManager;
import unnamed.DocSignControl;
import unnamed.DocSignManager;
import unnamed.HandWriteSignControl;
import unnamed.PdfSignControl;
import unnamed.PenWidthUtils;
import unnamed.R;

/**
 * The document signing screen (mode 0): downloads the document, shows it, takes handwriting (with
 * the pen view on devices listed as handwriting-capable when the page allows the pen), lists the
 * signatures, and submits; the result goes to the caller when the screen closes.
 */
public class DocSignBaseActivity extends Activity implements DocSignActionView.ActionListener {
    /**
     * Intent extra key under which the caller puts a Serializable DocSignParamModel.
     */
    public static final String EXTRA_PARAM = "doc_sign_param";
    /**
     * Ids handed to DocSignActionView and matched again in onAction, so each must stay unique.
     */
    private static final int ACTION_WRITE = 1, ACTION_UNDO = 2, ACTION_REDO = 3, ACTION_CLEAR = 4, ACTION_PREVIOUS = 5,
            ACTION_NEXT = 6, ACTION_LIST = 7, ACTION_SUBMIT = 8, ACTION_CLOSE = 9;

    /**
     * Shared with whichever control is built, and delivered as is from onDestroy when none was
     * built.
     */
    private final DocSignResultModel resultModel = new DocSignResultModel();
    private final DocDownloader downloader = new DocDownloader();
    private DocSignParamModel paramModel;
    private IAppPDFView pdfView;
    private PDFHandWriteWrapperView writeView;
    /**
     * Null until openDocument succeeds; onAction and onDestroy both branch on it.
     */
    private DocSignControl control;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paramModel = (DocSignParamModel) getIntent().getSerializableExtra(EXTRA_PARAM);
        // A missing extra fails with code 100 and finishes before any view is built; control stays
        // null, so onDestroy also delivers resultModel.
        if (paramModel == null) {
            DocSignManager.getInstance().failDocSign(100, "paramModel is null");
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pdfView = new IAppPDFView(this);
        // Height 0 with weight 1 gives the PDF view all the height the action bar leaves.
        root.addView(pdfView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        DocSignActionView actionView = new DocSignActionView(this);
        // Each action gets an icon-font glyph string and a text label.
        actionView.addAction(ACTION_WRITE, getString(R.string.icon_online_editing), getString(R.string.doc_sign_write));
        actionView.addAction(ACTION_UNDO, getString(R.string.icon_wd_undo), getString(R.string.doc_sign_undo));
        actionView.addAction(ACTION_REDO, getString(R.string.icon_wd_redo), getString(R.string.doc_sign_redo));
        actionView.addAction(ACTION_CLEAR, getString(R.string.icon_delete), getString(R.string.doc_sign_clear));
        actionView.addAction(ACTION_PREVIOUS, getString(R.string.icon_imtop), getString(R.string.doc_sign_previous_page));
        actionView.addAction(ACTION_NEXT, getString(R.string.icon_pc_sort), getString(R.string.doc_sign_next_page));
        actionView.addAction(ACTION_LIST, getString(R.string.icon_list), getString(R.string.doc_sign_list));
        actionView.addAction(ACTION_SUBMIT, getString(R.string.icon_save_fill), getString(R.string.doc_sign_save_and_quit));
        actionView.addAction(ACTION_CLOSE, getString(R.string.icon_roundclose_fill), getString(R.string.doc_sign_cancel));
        actionView.setOnActionListener(this);
        root.addView(actionView);
        setContentView(root);

        // The loading dialog stays up until the download answers either way.
        showLoading(R.string.doc_sign_downloading);
        downloader.download(paramModel.getUrl(), paramModel.getFileType(), new DataCallback<String>() {
            @Override
            public void onDataReceived(String path) {
                hideLoading();
                openDocument(path);
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                hideLoading();
                // An empty error code becomes 100; a non-empty code must be numeric, since
                // parseInt throws on anything else.
                DocSignManager.getInstance().failDocSign(TextUtils.isEmpty(errorCode) ? 100 : Integer.parseInt(errorCode), errorMessage);
                finish();
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    private void openDocument(String path) {
        // isFinishing is tested first, so a screen closed during the download never opens the
        // file; the user name goes to the PDF view with the path.
        if (isFinishing() || !pdfView.openDocument(path, paramModel.getUserName())) {
            DocSignManager.getInstance().failDocSign(100, "open document failed");
            finish();
            return;
        }
        // Pen mode needs both the page flag and the cloud device setting; if either is off,
        // PdfSignControl is used.
        if (paramModel.isSupportPen() && DocSignCloudSettingManager.getInstance().isHandwritingSupported()) {
            writeView = new PDFHandWriteWrapperView(this);
            writeView.setCopyRight(this, paramModel.getCopyRight());
            // The pen starts black at the saved width; onPenWidthChanged updates it later.
            writeView.setPenInfo(PenWidthUtils.getPenSize(PenWidthUtils.getPenWidth()), Color.BLACK, 0);
            control = new HandWriteSignControl(this, pdfView, writeView, paramModel, resultModel, null);
        } else {
            control = new PdfSignControl(this, pdfView, paramModel, resultModel, null);
        }
        // Each saved handwriting hands back to the control through runPendingAction.
        pdfView.setOnHandwriteSavedListener(new IAppPDFView.OnHandwriteSavedListener() {
            @Override
            public void onHandwriteSaved() {
                control.runPendingAction();
            }
        });
    }

    @Override
    public void onAction(View view, int action) {
        // Buttons pressed before the document opens, or after opening failed, do nothing, close
        // included.
        if (control == null) {
            return;
        }
        switch (action) {
            case ACTION_WRITE:
                control.openHandwriting();
                break;
            case ACTION_UNDO:
                control.undoHandwriting();
                break;
            case ACTION_REDO:
                control.redoHandwriting();
                break;
            case ACTION_CLEAR:
                control.clearHandwriting();
                break;
            case ACTION_PREVIOUS:
                control.previousPage();
                break;
            case ACTION_NEXT:
                control.nextPage();
                break;
            case ACTION_LIST:
                // Errors while loading the signatures are ignored, so the list dialog simply does
                // not appear.
                control.loadAllSigns(new DataCallback<List<DocSignModel>>() {
                    @Override
                    public void onDataReceived(List<DocSignModel> signs) {
                        new AlertDialog.Builder(DocSignBaseActivity.this).setTitle(R.string.doc_sign_list)
                                .setAdapter(new DocSignAnnotationAdapter(DocSignBaseActivity.this, signs), null).show();
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage) {
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
                break;
            case ACTION_SUBMIT:
                control.submit();
                break;
            case ACTION_CLOSE:
                // Close only finishes; the result is settled in onDestroy.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPenWidthChanged(int penWidth) {
        // The width is stored first so a later openDocument reads it through getPenWidth;
        // writeView is null without pen mode.
        PenWidthUtils.savePenWidth(penWidth);
        if (writeView != null) {
            writeView.setPenInfo(PenWidthUtils.getPenSize(penWidth), Color.BLACK, 0);
        }
    }

    public void showLoading(int messageId) {
        // Dismisses any dialog already showing, so loading holds at most one.
        hideLoading();
        loading = ProgressDialog.show(this, null, getString(messageId));
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Runs on every destroy, before the result is settled.
        downloader.cancel();
        // A destroy that is not a finish, such as a recreation, settles nothing; the new instance
        // starts again from onCreate.
        if (isFinishing()) {
            // the caller gets the result once: signed (code 0 and url), or as it stands (-1, cancelled)
            if (control != null) {
                // With a control, delivery is left to closeSession; without one, resultModel goes
                // out unchanged.
                control.closeSession();
            } else {
                DocSignManager.getInstance().deliverDocSignResult(resultModel);
            }
        }
        super.onDestroy();
    }
}
