/*
 * Fluent setters store texts, listeners and flags in one CommonDialogParams and return the builder
 * as its subclass type, so calls chain. createDialogFragment gives DtCommonDialogFragment a
 * factory that builds the AlertDialog from those params when the fragment asks for it. The factory
 * sets the header view as custom title, then the custom view, then buttons through
 * configureBuilder. Getters read the same params back so subclasses can lay out their buttons.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.android.dingtalkui.dialog.CommonDialogParams;
import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment;

/**
 * Builds an AlertDialog with the header view of the subclass as custom title, shown in a
 * DtCommonDialogFragment. Subclasses set up the buttons with configureBuilder (default: setupButtons)
 * and name the dialog with getDialogTag or getDialogType. The primary button is the neutral one.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> extends AbstractDialogBuilder<T> {

    /**
     * Kept on the builder rather than in params; the builder itself reads it only through
     * isWideImage.
     */
    private boolean wideImage;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager) {
        // Every setter and the dialog factory share this params object, so it has to exist before
        // any setter runs.
        params = new CommonDialogParams(context, fragmentManager);
    }

    /**
     * The unchecked cast holds as long as each subclass names itself as T, as the bound on T
     * expects.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        params.title = title;
        return self();
    }

    public T setTitle(int titleRes) {
        // The string is resolved right away with the params context, not when the dialog is built.
        params.title = params.context.getString(titleRes);
        return self();
    }

    public T setCustomView(View view) {
        params.customView = view;
        return self();
    }

    public T setMessage(String message) {
        params.message = message;
        return self();
    }

    public T setMessage(int messageRes) {
        params.message = params.context.getString(messageRes);
        return self();
    }

    public T setIconText(String iconText) {
        params.iconText = iconText;
        return self();
    }

    /**
     * Changes only the text; a listener set earlier through setPositiveButton stays in place.
     */
    public T setPositiveText(String positiveText) {
        params.positiveText = positiveText;
        return self();
    }

    public T setNegativeText(String negativeText) {
        params.negativeText = negativeText;
        return self();
    }

    public T setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return self();
    }

    public T setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return self();
    }

    /**
     * Fills the neutral slot, which the default setupButtons never adds, so a subclass must add it
     * in its own configureBuilder for it to show.
     */
    public T setPrimaryButton(String text, DialogInterface.OnClickListener listener) {
        params.neutralText = text;
        params.neutralListener = listener;
        return self();
    }

    public T setWideImage(boolean wideImage) {
        this.wideImage = wideImage;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return self();
    }

    public T setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.cancelListener = listener;
        return self();
    }

    public T setOnDismissListener(DialogInterface.OnDismissListener listener) {
        params.dismissListener = listener;
        return self();
    }

    public String getTitle() {
        return params.title;
    }

    public String getMessage() {
        return params.message;
    }

    public String getIconText() {
        return params.iconText;
    }

    public String getPositiveText() {
        return params.positiveText;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        return params.positiveListener;
    }

    public String getNegativeText() {
        return params.negativeText;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        return params.negativeListener;
    }

    public String getPrimaryText() {
        return params.neutralText;
    }

    public DialogInterface.OnClickListener getPrimaryListener() {
        return params.neutralListener;
    }

    public boolean isWideImage() {
        return wideImage;
    }

    /**
     * The dialog of the fragment this builder showed, or null before it is shown.
     */
    public Dialog getDialog() {
        return dialogFragment == null ? null : dialogFragment.getDialog();
    }

    /**
     * Null by default, in which case the factory sets no custom title.
     */
    public View createHeaderView(Context context) {
        return null;
    }

    /**
     * An override that does not call setupButtons leaves out the positive and negative buttons.
     */
    public void configureBuilder(Context context, AlertDialog.Builder builder) {
        setupButtons(context, builder);
    }

    public void setupButtons(Context context, AlertDialog.Builder builder) {
        // Runs after the header and custom view are set, as the last step before create.
        builder.setPositiveButton(getPositiveText(), getPositiveListener())
                .setNegativeButton(getNegativeText(), getNegativeListener());
    }

    /**
     * The class's simple name, so all dialogs built by the same subclass share one tag.
     */
    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public String getDialogType() {
        return getDialogTag();
    }

    @Override
    public DialogFragment createDialogFragment() {
        // The fragment is kept so getDialog can reach its dialog; each call replaces the fragment
        // kept before.
        dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.DialogFactory() {
            @Override
            public Dialog create(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The header and the AlertDialog use the context the fragment supplies;
                // params.context serves only the resource setters.
                View header = createHeaderView(context);
                if (header != null) {
                    builder.setCustomTitle(header);
                }
                if (params.customView != null) {
                    builder.setView(params.customView);
                }
                configureBuilder(context, builder);
                return builder.create();
            }
        }, params, params.cancelable, params.cancelListener, params.dismissListener);
        return dialogFragment;
    }
}
