package unnamed;

/**
 * Told of a download's progress (DownloadStatus.setCallback).
 */
public interface ProgressListener {
    void onProgress(DownloadStatus status);
}
