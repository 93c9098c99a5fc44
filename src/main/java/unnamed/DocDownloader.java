/*
 * Downloads a document URL into the document cache directory and reports the saved path or an
 * error to one DataCallback. downloadFile validates input, arms a 120-second timeout on
 * MainHandler and starts a request. The request's finish handler checks the status and size,
 * writes the body to a ".tmp" file, and then either keeps an identical existing file or renames
 * the temp file into place. Every terminal path goes through onDownloaded or onDownloadError, and
 * both of these cancel the request and remove the timeout. The callback and request are instance
 * fields, so a new download on the same instance replaces the previous callback.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

public class DocDownloader {
    private static final String TAG = "DocDownloader";
    /**
     * These are the error codes passed to onException; other failures use an empty code with a
     * message.
     */
    public static final String CODE_FILE_TOO_LARGE = "100";
    public static final String CODE_NO_NETWORK = "101";
    private static final int TIMEOUT_MS = 120000;
    private static final long MAX_FILE_SIZE = 10485760;
    /**
     * Responses of at most this many bytes get no progress updates.
     */
    private static final int PROGRESS_MIN_SIZE = 1048576;
    private Request request;
    private DataCallback<String> callback;
    /**
     * Reports a timeout error and cancels; cancelRequest also removes this Runnable, so a finished
     * download stops it from firing.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            DocDownloader.this.onDownloadError("", "timeout");
            DocDownloader.this.cancelRequest();
        }
    };

    public void download(String docUrl, String fileType, DataCallback<String> dataCallback) {
        // Always applies the size limit on non-WiFi connections.
        downloadFile(docUrl, fileType, true, dataCallback);
    }

    public void downloadFile(final String docUrl, final String fileType, final boolean limitSize, DataCallback<String> dataCallback) {
        this.callback = dataCallback;
        if (TextUtils.isEmpty(docUrl)) {
            onDownloadError("", "docUrl is null");
        } else if (TextUtils.isEmpty(fileType)) {
            onDownloadError("", "fileType is null");
        } else if (!AppUtils.isNetworkConnected((Context) null)) {
            onDownloadError(CODE_NO_NETWORK, "no network");
        } else {
            // Removing before posting restarts the 120-second window when a download is started
            // again, instead of leaving two timers.
            MainHandler.getInstance().removeCallbacks(this.timeoutRunnable);
            MainHandler.getInstance().postDelayed(this.timeoutRunnable, TIMEOUT_MS);
            this.request = (Request) Doraemon.getArtifact("REQUEST");
            this.request.setRequestUrl(docUrl).setCacheable(false).setResponseReceiver(new ResponseReceiver() {
                @Override
                public void onRequestStarted(Request request) {
                }

                @Override
                public void onRequestFinsh(Request request, Response response) {
                    final String filePath;
                    if (response == null) {
                        DocDownloader.this.onDownloadError("", "response is null");
                    } else if (!response.isSuccess()) {
                        DocDownloader.this.onDownloadError("", response.getErrorDescription());
                    } else {
                        int statusCode = response.getStatusCode();
                        // Only 2xx codes pass; a 404, for example, is reported as an error with
                        // the status code in the message.
                        if (statusCode < 200 || statusCode >= 300) {
                            DocDownloader.this.onDownloadError("", CommonUtils.getAppendString("download failed, statusCode: ", Integer.valueOf(statusCode)));
                            return;
                        }
                        // 非WiFi环境下限制下载文件大小
                        if (limitSize && !AppUtils.isWifiConnected(null) && response.dataLength() > MAX_FILE_SIZE) {
                            DocDownloader.this.onDownloadError(DocDownloader.CODE_FILE_TOO_LARGE, "file size exceed limit");
                            return;
                        }
                        String docDir = DocSignFileUtils.getDocDir();
                        filePath = StringUtils.concat(docDir, File.separator, FileNameUtils.getFileName(docUrl), ".", fileType);
                        // The file name comes from the URL, so the resulting path is checked to
                        // stay under the document directory before anything is written.
                        if (!isInsideDir(docDir, filePath)) {
                            DocDownloader.this.onDownloadError("", "invalid file path");
                            return;
                        }
                        final File file = new File(filePath);
                        String tmpPath = filePath + ".tmp";
                        File tmpFile = new File(tmpPath);
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                        if (!DocSignFileUtils.saveToFile(response.getResponseBody(), tmpPath)) {
                            tmpFile.delete();
                            DocDownloader.this.onDownloadError("", "save failed");
                            return;
                        }
                        // If the existing file has the same non-empty hash as the new download,
                        // the existing file is kept and the temp copy dropped; otherwise the old
                        // file is deleted so the rename can take its place.
                        if (file.exists()) {
                            String oldHash = DocSignFileUtils.getFileHash(file);
                            String newHash = DocSignFileUtils.getFileHash(tmpFile);
                            if (!TextUtils.isEmpty(oldHash) && oldHash.equals(newHash)) {
                                tmpFile.delete();
                                DocDownloader.this.onDownloaded(filePath);
                                return;
                            }
                            file.delete();
                        }
                        if (tmpFile.renameTo(new File(filePath))) {
                            DocDownloader.this.onDownloaded(filePath);
                        } else {
                            DocDownloader.this.onDownloadError("", "rename failed");
                        }
                    }
                }

                @Override
                public void onProgressChange(Request request, long total, long current) {
                    if (total > PROGRESS_MIN_SIZE) {
                        // Multiplying before dividing keeps precision in long arithmetic: current
                        // 500000 of total 2000000 gives 50000000 / 2000000 = 25.
                        DocDownloader.this.notifyProgress((int) ((100 * current) / total));
                    }
                }
            }).start();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first: with base
     * "/docs", the path "/docs/../a.pdf" becomes "/a.pdf" and fails. The trailing separator keeps
     * a sibling such as "/docs2/a.pdf" from matching, and any IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir == null ? "" : dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void notifyProgress(final int progress) {
        // Calls the callback directly on the main thread and otherwise posts to MainHandler; the
        // callback field is read when the post runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (this.callback != null) {
                this.callback.onProgress(null, progress);
            }
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (DocDownloader.this.callback != null) {
                        DocDownloader.this.callback.onProgress(null, progress);
                    }
                }
            });
        }
    }

    private void onDownloaded(String path) {
        cancelRequest();
        DocSignFileUtils.postSuccess(path, this.callback);
    }

    private void onDownloadError(String errorCode, String errorMessage) {
        cancelRequest();
        DocSignFileUtils.postError(errorCode, errorMessage, this.callback);
    }

    private void cancelRequest() {
        // Cancelling an already-cancelled request is skipped; the timeout is removed in both
        // cases.
        if (!(this.request == null || this.request.isCanceled())) {
            this.request.cancel(true);
        }
        MainHandler.getInstance().removeCallbacks(this.timeoutRunnable);
    }

    /**
     * Stops the request and timer without notifying the callback.
     */
    public void cancel() {
        cancelRequest();
    }
}
