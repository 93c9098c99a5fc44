/*
 * Receives an image upload's compressed drawable, its start, percentage progress and final success
 * or error, each with its task.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageUploadCallback {

    void onCompress(Drawable compressed);

    void onStart(TransferTask task);

    void onProgress(TransferTask task, int progress);

    void onSuccess(TransferTask task, ImageResult result);

    void onError(TransferTask task, ImageResult result);
}
