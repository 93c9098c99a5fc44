/*
 * Receives the percentage progress and the success or error result of an image load.
 */
package unnamed;

public interface ImageLoadCallback {

    void onProgress(int progress);

    void onSuccess(TransferTask task, ImageResult result);

    void onError(TransferTask task, ImageResult result);
}
