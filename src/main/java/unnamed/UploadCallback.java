/*
 * Receives the start, percentage progress, finish and error events of a file upload, each with its
 * task.
 */
package unnamed;

public interface UploadCallback {

    void onStart(TransferTask task);

    void onProgress(TransferTask task, int progress);

    void onFinished(TransferTask task, FileResult result);

    void onError(TransferTask task, FileResult result);
}
