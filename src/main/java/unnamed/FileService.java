/*
 * Wraps the multimedia file service in a process-wide singleton that uploads and downloads files,
 * either asynchronously with callbacks or synchronously. Each call turns a FileRequest into the
 * service's request and hands it to the lazily looked-up service. It wraps the returned task model
 * in a TransferTask and any response in a FileResult. The async forms adapt the service's
 * callbacks to UploadCallback or DownloadCallback, and pass null when the caller gives no
 * callback. Cancel and cache-deletion calls forward a task id unchanged.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.APMFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.NoAlipayFrameworkUtils;

public class FileService extends MediaService {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FileService instance;

    private APMFileService fileService;

    private FileService() {

    }

    /**
     * The context matters only on the first call, when the inherited init runs under the class
     * lock; later calls ignore it and return the same instance.
     */
    public static FileService getInstance(Context context) {
        if (instance == null) {
            synchronized (FileService.class) {
                if (instance == null) {
                    FileService created = new FileService();
                    // init runs before instance is assigned, so no thread can obtain the singleton
                    // until init has returned.
                    init(context);
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on first use instead of in the constructor, under the same class lock that
     * getInstance uses.
     */
    private APMFileService getFileService() {
        if (fileService == null) {
            synchronized (FileService.class) {
                if (fileService == null) {
                    fileService = NoAlipayFrameworkUtils.getMediaService(APMFileService.class);
                }
            }
        }
        return fileService;
    }

    /**
     * Returns at once with a TransferTask built from the service's task model; results arrive
     * later through callback, if one was given.
     */
    public TransferTask upload(FileRequest fileRequest, final UploadCallback callback) {
        APMultimediaTaskModel modelRet = getFileService().upLoad(fileRequest.toUploadRequest(), callback == null ? null : new APFileUploadCallback() {

            @Override
            public void onUploadStart(APMultimediaTaskModel model) {
                callback.onStart(TransferTask.fromModel(model));
            }

            @Override
            public void onUploadProgress(APMultimediaTaskModel model, int progress, long total, long uploaded) {
                // Only the percentage is forwarded; the total and uploaded byte counts are
                // dropped.
                callback.onProgress(TransferTask.fromModel(model), progress);
            }

            @Override
            public void onUploadFinished(APMultimediaTaskModel model, APFileUploadRsp uploadRsp) {
                callback.onFinished(TransferTask.fromModel(model), FileResult.fromUploadRsp(uploadRsp));
            }

            @Override
            public void onUploadError(APMultimediaTaskModel model, APFileUploadRsp uploadRsp) {
                callback.onError(TransferTask.fromModel(model), FileResult.fromUploadRsp(uploadRsp));
            }
        }, null);
        return TransferTask.fromModel(modelRet);
    }

    public FileResult uploadSync(FileRequest fileRequest) {
        // Converts the service's response directly into a FileResult; no TransferTask is produced
        // on this path.
        APFileUploadRsp uploadRsp = getFileService().upLoadSync(fileRequest.toUploadRequest(), null, null);
        return FileResult.fromUploadRsp(uploadRsp);
    }

    public TransferTask download(FileRequest fileRequest, final DownloadCallback callback) {
        APMultimediaTaskModel modelRet = getFileService().downLoad(fileRequest.toDownloadRequest(), callback == null ? null : new APFileDownCallback() {

            @Override
            public void onDownloadStart(APMultimediaTaskModel model) {
                callback.onStart(TransferTask.fromModel(model));
            }

            @Override
            public void onDownloadProgress(APMultimediaTaskModel model, int progress, long total, long downloaded) {
                callback.onProgress(TransferTask.fromModel(model), progress);
            }

            @Override
            public void onDownloadBatchProgress(APMultimediaTaskModel model, int progress, int total, long downloaded,
                                                long totalSize) {
            }

            @Override
            public void onDownloadFinished(APMultimediaTaskModel model, APFileDownloadRsp downloadRsp) {
                // The FileResult built from a download response carries no cloud id.
                callback.onFinished(TransferTask.fromModel(model), FileResult.fromDownloadRsp(downloadRsp));
            }

            @Override
            public void onDownloadError(APMultimediaTaskModel model, APFileDownloadRsp downloadRsp) {
                callback.onError(TransferTask.fromModel(model), FileResult.fromDownloadRsp(downloadRsp));
            }
        }, null);
        return TransferTask.fromModel(modelRet);
    }

    public FileResult downloadSync(FileRequest fileRequest) {
        APFileDownloadRsp downloadRsp = getFileService().downLoadSync(fileRequest.toDownloadRequest(), null, null);
        return FileResult.fromDownloadRsp(downloadRsp);
    }

    public void cancelUpload(String taskId) {
        getFileService().cancelUp(taskId);
    }

    public void cancelDownload(String taskId) {
        getFileService().cancelLoad(taskId);
    }

    /**
     * Returns the service's own answer for removing the cached file tied to taskId.
     */
    public boolean deleteCache(String taskId) {
        return getFileService().deleteFileCache(taskId);
    }
}
