/*
 * Starts document signing from an Activity and returns the outcome through one stored callback.
 * startDocSign checks the caller and, in mode 0, asks for phone-state permission if it is missing.
 * launchDocSign then validates the parameters. In mode 1 it adds a form-signing view to the
 * activity's content; in any other mode it opens the document. Every failure and the final result
 * go through deliverDocSignResult, which hands the result to the stored callback and then forgets
 * it. A separate callback is kept for realm subscribe and unsubscribe.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.dinggov.docsign.view.FormSignView;
import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeParamModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeParamModel;
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeResultModel;

public class DocSignManager {

    private static volatile DocSignManager instance = null;
    /**
     * Only one signing callback is held; a new startDocSign replaces the callback of any earlier
     * caller.
     */
    private DataCallback<DocSignResultModel> docSignCallback;
    private DataCallback<RealmSubscribeResultModel> realmSubscribeCallback;
    private static final String[] REQUIRED_PERMISSIONS = new String[] { Manifest.permission.READ_PHONE_STATE };

    public void setRealmSubscribeCallback(DataCallback<RealmSubscribeResultModel> callback) {
        this.realmSubscribeCallback = callback;
    }

    private DocSignManager() {
    }

    public static final DocSignManager getInstance() {
        if (instance == null) {
            synchronized (DocSignManager.class) {
                if (instance == null) {
                    instance = new DocSignManager();
                }
            }
        }

        return instance;
    }

    public void startDocSign(final Context context, final DocSignParamModel model,
                             final DataCallback<DocSignResultModel> callback) {
        // With no callback nothing could be reported, so the call does nothing.
        if (callback == null) {
            return;
        }
        // Failures here, and the permission prompt's, go to this call's callback.
        docSignCallback = callback;
        if (!(context instanceof Activity)) {
            failDocSign(100, "must call from activity");
            return;
        }
        if (model == null) {
            failDocSign(100, "paramModel is null");
            return;
        }
        // Only mode 0 needs the phone-state permission; other modes go straight to launchDocSign.
        if (model.getMode() == 0) {
            if (!PermissionUtils.hasPermissions(context, REQUIRED_PERMISSIONS)) {
                // The dialog is built on the main thread through the handler. startDocSign returns
                // at once, and the outcome arrives later through the callback.
                MainHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        new DDAppCompatAlertDialog.Builder(context).setMessage(DocSignResources.string.doc_sign_permission_tips)
                                .setNegativeButton(DocSignResources.string.doc_sign_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        failDocSign(100, "permission user cancel");
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(DocSignResources.string.doc_sign_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Request code 2019 tags this permission request; on grant,
                                // signing continues with the same context, model and callback.
                                PermissionUtils.requestPermissions((Activity) context, 2019, REQUIRED_PERMISSIONS, new PermissionCallback() {
                                    @Override
                                    public void grant() {
                                        launchDocSign(context, model, callback);
                                    }

                                    @Override
                                    public void onDenied() {
                                        super.onDenied();
                                        failDocSign(100, "no permission");
                                    }
                                });
                            }
                        }).show();
                    }
                });
                return;
            }
        }
        launchDocSign(context, model, callback);
    }

    private void launchDocSign(Context context, DocSignParamModel model, final DataCallback<DocSignResultModel> callback) {
        if (callback == null || !(context instanceof Activity)) {
            return;
        }
        docSignCallback = callback;

        if (model == null) {
            failDocSign(100, "paramModel is null");
            return;
        }

        String downloadUrl = model.getUrl();
        if (model.getMode() == 0) {
            if (TextUtils.isEmpty(downloadUrl)) {
                failDocSign(100, "requestDocUrl is null");
                return;
            }
            if (TextUtils.isEmpty(model.getUserName())) {
                failDocSign(100, "userName is null");
                return;
            }
        }
        if (TextUtils.isEmpty(model.getCopyRight())) {
            failDocSign(100, "copyRight is null");
            return;
        }

        // Mode 1 shows an in-page form; any other mode opens the document file.
        if (model.getMode() == 1) {
            showFormSignView(context, model);
        } else {
            DocSignFileUtils.openDocument(context, model);
        }
    }

    /**
     * Adds the view on the main thread, and only when the content container exists and the
     * activity is still valid; otherwise nothing is added and nothing is reported.
     */
    private void showFormSignView(final Context context, final DocSignParamModel model) {
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                ViewGroup container = (ViewGroup)((Activity)context).getWindow().getDecorView().findViewById(DocSignResources.id.content);
                if (container != null && DocSignAppUtils.isValid(DocSignAppUtils.getActivity(context))) {
                    FormSignView formSignView = new FormSignView(context, model);
                    container.addView(formSignView);
                }
            }
        });
    }

    /**
     * The context must be an Activity because it is cast without a check. Removal runs later on
     * the main thread and is skipped for a null view or an invalid activity.
     */
    public void removeFormSignView(final FormSignView view, final Context context){
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                ViewGroup container = (ViewGroup) ((Activity)context).getWindow().getDecorView()
                        .findViewById(DocSignResources.id.content);
                if (container != null && view != null && DocSignAppUtils.isValid(DocSignAppUtils.getActivity(context))) {
                    container.removeView(view);
                }
            }
        });
    }

    /**
     * Clearing after delivery means each startDocSign reaches its caller at most once this way; a
     * later delivery goes to whatever callback is stored at that time.
     */
    public void deliverDocSignResult(DocSignResultModel result) {
        DocSignFileUtils.deliver(result, docSignCallback);
        docSignCallback = null;
    }

    /**
     * Wraps an error type and message, such as 100 and "userName is null", in a result model and
     * delivers it like a normal result.
     */
    public void failDocSign(int errorType, String errorMsg) {
        DocSignResultModel result = new DocSignResultModel();
        result.setResult(errorType, errorMsg);
        deliverDocSignResult(result);
    }

    /**
     * A non-Activity context returns without storing the callback or reporting anything. Errors
     * use type 2, passed on as the string "2".
     */
    public void subscribeRealm(final Context context, RealmSubscribeParamModel paramModel, final DataCallback<RealmSubscribeResultModel> callback) {
        if (!(context instanceof Activity)) {
            return;
        }
        realmSubscribeCallback = callback;

        if (paramModel == null) {
            setErrorResult(2, "paramModel is null");
            return;
        }

        if (paramModel.getChannel() == null) {
            setErrorResult(2, "channel is null");
            return;
        }
    }

    /**
     * Unlike the signing callback, this one is kept after delivery until unsubscribeRealm clears
     * it.
     */
    public void deliverRealmSubscribeResult(RealmSubscribeResultModel result) {
        DocSignFileUtils.deliver(result, realmSubscribeCallback);
    }

    public void setErrorResult(int type, String msg) {
        DocSignFileUtils.notifyError(String.valueOf(type), msg, realmSubscribeCallback);
    }

    /**
     * Only drops the stored subscription callback; its arguments are not read.
     */
    public void unsubscribeRealm(Context context, RealmUnsubscribeParamModel paramModel, final DataCallback<RealmUnsubscribeResultModel> callback) {
        realmSubscribeCallback = null;
    }
}
