/*
 * Shows a non-cancelable progress dialog with a message and dismisses it, reusing one dialog for
 * each helper.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The "loading" dialog shown while a screen waits for a request.
 */
public class RequestHelper {

    private ProgressDialog dialog;

    public void show(Activity activity, String message) {
        // The dialog is built once, for the first activity passed in. Later calls reuse it and
        // only change the message, even if they pass another activity.
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Does nothing when the dialog was never shown or is already hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
