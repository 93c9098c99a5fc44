/*
 * Receives the start, percentage progress, finish and error events of a file download, each with
 * its TransferTask.
 */
package unnamed;

public interface DownloadCallback {

    void onStart(TransferTask task);
    
    void onProgress(TransferTask task, int progress);
    
    void onFinished(TransferTask task, FileResult result);
    
    void onError(TransferTask task, FileResult result);
}
