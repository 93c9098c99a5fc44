package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress shown while a bridge call downloads or uploads a file.
 */
public class Downloader {

    /** How the progress shows: at all, and whether the user can cancel it. */
    public static class Progress {
        public boolean showing = true;
        public boolean cancelable = true;
    }

    private ProgressDialog dialog;

    public void download(Context context, Progress progress, String message) {
        dismiss();
        if (!progress.showing) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(progress.cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
