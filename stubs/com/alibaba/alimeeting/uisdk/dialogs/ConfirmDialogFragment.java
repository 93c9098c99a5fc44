// Stand-in for the meeting UI SDK's confirm dialog (outside code): a title, a content text, a
// cancel and a confirm button; confirm runs its click listener, both close the dialog.
package com.alibaba.alimeeting.uisdk.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class ConfirmDialogFragment extends DialogFragment {
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private View.OnClickListener onConfirmClick;

    public ConfirmDialogFragment title(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogFragment content(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialogFragment cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialogFragment confirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialogFragment onConfirmClick(View.OnClickListener listener) {
        this.onConfirmClick = listener;
        return this;
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(content);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        builder.setPositiveButton(confirmText, (dialog, which) -> {
            if (onConfirmClick != null) {
                onConfirmClick.onClick(null);
            }
        });
        return builder.create();
    }
}
