/*
 * Keeps one process-wide instance that uploads images from a path or bytes and loads images into
 * an ImageView through the multimedia image service. Each public call builds the library's request
 * and, when a callback is given, adapts it to the library's callback type. It returns a
 * TransferTask made from the task model the service hands back. Input that cannot be used, such as
 * nothing to upload or an empty load source, is logged and answered with null instead of an
 * exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.api.interf.APMultimediaImageServiceProtocol;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUpRequest;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.NoAlipayFrameworkUtils;
import com.mpaas.multimedia.adapter.api.image.MPImageDisplayOptions;
import com.mpaas.multimedia.adapter.api.image.MPImageReq;
import com.mpaas.multimedia.adapter.api.image.MPImageUploadOptions;

public class ImageService extends MediaService {

    private static final String TAG = "MPImageService";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ImageService instance;

    private APMultimediaImageServiceProtocol imageService;

    private ImageService() {

    }

    /**
     * The context is used only when the singleton is first created, to run the inherited init
     * before the instance becomes visible.
     */
    public static ImageService getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageService.class) {
                if (instance == null) {
                    ImageService created = new ImageService();
                    init(context);
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on first use, under the same class lock that getInstance takes.
     */
    private APMultimediaImageServiceProtocol getImageService() {
        if (imageService == null) {
            synchronized (ImageService.class) {
                if (imageService == null) {
                    imageService = NoAlipayFrameworkUtils.getMediaService(APMultimediaImageServiceProtocol.class);
                }
            }
        }
        return imageService;
    }

    public TransferTask uploadImageByPath(String imagePath, ImageUploadCallback callback, MPImageUploadOptions options) {
        // Passes null bytes, so an empty or null path makes doUpload log and return null.
        return doUpload(imagePath, null, callback, options);
    }

    public TransferTask uploadImageByBytes(byte[] imageData, ImageUploadCallback callback, MPImageUploadOptions options) {
        // Passes a null path, so null or zero-length bytes make doUpload log and return null.
        return doUpload(null, imageData, callback, options);
    }

    private TransferTask doUpload(String imagePath, byte[] imageData, final ImageUploadCallback callback,
                                  MPImageUploadOptions options) {
        APImageUpRequest upRequest = new APImageUpRequest();
        // Bytes take priority over a path; for example, an empty array with path "a.jpg" falls
        // through to the path branch.
        if (imageData != null && imageData.length > 0) {
            upRequest.fileData = imageData;
        } else if (TextUtils.isEmpty(imagePath)) {
            TraceLog.logError(TAG, "try to upload image, but both image path and image data are empty.");
            return null;
        } else {
            upRequest.path = imagePath;
        }
        // Without a callback the request's callback stays unset, and the caller gets no
        // compression, progress or result events.
        if (callback != null) {
            upRequest.callback = new APImageUploadCallback() {

                @Override
                public void onCompressSucc(Drawable resultBitMap) {
                    callback.onCompress(resultBitMap);
                }

                @Override
                public void onStartUpload(APMultimediaTaskModel taskModel) {
                    callback.onStart(TransferTask.fromModel(taskModel));
                }

                @Override
                public void onProcess(APMultimediaTaskModel taskModel, int progress) {
                    callback.onProgress(TransferTask.fromModel(taskModel), progress);
                }

                @Override
                public void onSuccess(APImageUploadRsp uploadRsp) {
                    // The task comes from the response's task status, because this callback
                    // receives no separate task model.
                    callback.onSuccess(TransferTask.fromModel(uploadRsp.getTaskStatus()),
                            ImageResult.fromUploadRsp(uploadRsp));
                }

                @Override
                public void onError(APImageUploadRsp uploadRsp, Exception exception) {
                    callback.onError(TransferTask.fromModel(uploadRsp.getTaskStatus()),
                            ImageResult.fromUploadRsp(uploadRsp));
                }
            };
        }
        // Options supply the library's option object; a timeout of zero or less keeps the
        // request's default timeout.
        if (options != null) {
            upRequest.option = options.e();
            int timeout = options.d();
            if (timeout > 0) {
                upRequest.setTimeout(timeout);
            }
        }
        APMultimediaTaskModel modelRet = getImageService().uploadImage(upRequest, null);
        return TransferTask.fromModel(modelRet);
    }

    public TransferTask loadImageByPath(String path, ImageView imageView, ImageLoadCallback callback,
                                        MPImageDisplayOptions options) {
        MPImageReq imageReq = new MPImageReq();
        imageReq.d(path);
        return loadImage(imageReq, imageView, callback, options);
    }

    public TransferTask loadImageByBytes(byte[] data, ImageView imageView, ImageLoadCallback callback,
                                         MPImageDisplayOptions options) {
        MPImageReq imageReq = new MPImageReq();
        imageReq.a(data);
        return loadImage(imageReq, imageView, callback, options);
    }

    /**
     * Sends BYTES requests to the service's byte loader with three display settings taken from
     * options, and every other load type except RES_ID to the path loader. Returns null when the
     * input is empty, when the type is RES_ID, or when the service returns no task model.
     */
    public TransferTask loadImage(MPImageReq imageReq, ImageView imageView, final ImageLoadCallback callback,
                                   MPImageDisplayOptions options) {
        APImageDownLoadCallback requestCallback = null;
        if (callback != null) {
            requestCallback = new APImageDownLoadCallback() {

                @Override
                public void onSucc(APImageDownloadRsp downloadRsp) {
                    callback.onSuccess(TransferTask.fromModel(downloadRsp.taskModel), ImageResult.fromDownloadRsp(downloadRsp));
                }

                @Override
                public void onProcess(String url, int process) {
                    // Only the percentage reaches the caller; the URL is dropped and no
                    // TransferTask is built for progress.
                    callback.onProgress(process);
                }

                @Override
                public void onError(APImageDownloadRsp downloadRsp, Exception exception) {
                    callback.onError(TransferTask.fromModel(downloadRsp.taskModel),
                            ImageResult.fromDownloadRsp(downloadRsp));
                }
            };
        }
        // A missing options object is replaced by one from the default builder, so options is
        // non-null below.
        if (options == null) {
            options = new MPImageDisplayOptions.a_2().a();
        }
        APMultimediaTaskModel taskModel = null;
        MPImageReq.LoadType loadType = imageReq.f();
        if (loadType == MPImageReq.LoadType.BYTES) {
            byte[] data = imageReq.e();
            // For example, a zero-length array with load type BYTES logs and returns null without
            // calling the service.
            if (data == null || data.length == 0) {
                TraceLog.logError(TAG, "load type is bytes but byte data is empty.");
                return null;
            }
            taskModel = getImageService().loadImage(data, imageView, options.d(),
                    options.a(), options.b(), requestCallback, null, null);
        } else {
            String path = imageReq.g();
            // The empty-path check comes before the RES_ID check, so a RES_ID request with an
            // empty path logs the empty-path message instead.
            if (TextUtils.isEmpty(path)) {
                TraceLog.logError(TAG, "load type is " + loadType + ", but image path is empty.");
                return null;
            }
            if (loadType == MPImageReq.LoadType.RES_ID) {
                TraceLog.logError(TAG, "load type is RES_ID, should not call loadImage(), try loadDrawable() please.");
                return null;
            }
            taskModel = getImageService().loadImage(path, imageView, options.a(null), requestCallback, null);
        }
        // A null model from the service yields null instead of a TransferTask.
        if (taskModel == null) {
            return null;
        }
        return TransferTask.fromModel(taskModel);
    }

    public int deleteCache(MPImageReq imageReq) {
        // Keys the deletion on the same request value that loadImage reads as the path, and
        // returns the service's integer result.
        return getImageService().deleteCache(imageReq.g());
    }
}
