package unnamed;

import java.io.File;

/**
 * Downloads cloud documents (by media id, through the media platform) into files/documents, one at
 * a time; cancel stops the one running.
 */
public final class DocDownloadManager {
    private static final DocDownloadManager INSTANCE = new DocDownloadManager();
    private volatile String taskId;

    public static DocDownloadManager getInstance() {
        return INSTANCE;
    }

    public static File localFile(String mediaId) {
        return new File(new File(AppContext.get().getFilesDir(), "documents"), MD5Util.md5(mediaId));
    }

    public void download(String mediaId, DownloadCallback callback) {
        cancel();
        FileRequest request = new FileRequest();
        request.setCloudId(mediaId);
        request.setFilePath(localFile(mediaId).getPath());
        taskId = FileService.getInstance(AppContext.get()).download(request, callback).getTaskId();
    }

    public void cancel() {
        String id = taskId;
        if (id != null) {
            FileService.getInstance(AppContext.get()).cancelDownload(id);
            taskId = null;
        }
    }
}
