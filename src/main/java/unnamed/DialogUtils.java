package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Small confirm dialogs.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Asks whether to leave unsaved signing; onConfirm runs on "sure", onCancel on "cancel". */
    public static AlertDialog showCancelConfirmDialog(Context context, DialogInterface.OnClickListener onConfirm,
                                                      DialogInterface.OnClickListener onCancel) {
        return new AlertDialog.Builder(context).setMessage(R.string.doc_sign_cancel_confirm)
                .setPositiveButton(R.string.doc_sign_sure, onConfirm)
                .setNegativeButton(R.string.doc_sign_cancel, onCancel).show();
    }
}
