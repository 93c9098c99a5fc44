/*
 * Base for bottom-sheet dialogs. Subclasses supply the content view, and onCreateDialog wraps it
 * in a styled BottomSheetDialog. It then runs an optional content callback and gives the sheet
 * container the private bottom-sheet background. onStart clears the window background. Cancel and
 * dismiss events go to the framework first and then to optional listeners. The content view and
 * listener references are dropped on view and fragment destruction when UiSettings allows it.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.Window;

import unnamed.UiSettings;
import unnamed.UiResources;
import unnamed.ContentViewCallback;

public abstract class DtBottomDialogFragment extends BottomSheetDialogFragment {

    protected ContentViewCallback contentCallback;
    protected View contentView;

    protected abstract View createContentView(Context context, Dialog dialog);

    protected DialogInterface.OnCancelListener cancelListener;
    protected DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        // The framework's own handling runs first, then the optional listener.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the sheet container's background
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), UiResources.style.DtTheme_BottomSheetDialogStyle);

        View view = createContentView(getContext(), dialog);

        this.contentView = view;
        // setContentView must come before the background call below, because it places the view
        // inside the sheet container that becomes its parent.
        dialog.setContentView(view);
        if (this.contentCallback != null) {
            // Called with the same context used to build the view, after the view is attached to
            // the dialog.
            this.contentCallback.onViewCreated(getContext(), contentView);
        }
        // bottom sheet container background
        ViewCompat.setBackground((View) view.getParent(),
            ContextCompat.getDrawable(getContext(), UiResources.drawable._ui_private_bg_bottom_sheet_dialog));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The content view reference is released only when the shared setting allows it. Otherwise
        // the fragment keeps it after its view is destroyed.
        if (UiSettings.getInstance().shouldReleaseOnDestroy()) {
            this.contentView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are held until the fragment itself is destroyed, and are cleared only when the
        // setting allows it.
        if (UiSettings.getInstance().shouldReleaseOnDestroy()) {
            this.cancelListener = null;
            this.dismissListener = null;
        }
    }
}
