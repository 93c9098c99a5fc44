// Stand-in for the maker's media platform and its media cloud (outside code and a server that
// can't be had): one service for files and images. The cloud is a folder (files/media_cloud) where
// each upload is stored under its cloud id (the MD5 of its bytes); downloads and image loads read
// it back and keep a cached copy by id. Asynchronous calls run on one background thread, in order.
package standin.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.api.interf.APMultimediaImageServiceProtocol;
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.APMFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageRetMsg;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUpRequest;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.mpaas.multimedia.adapter.api.image.MPImageDisplayOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaPlatformStandIn implements APMFileService, APMultimediaImageServiceProtocol {
    private static volatile MediaPlatformStandIn instance;

    private final File cloud;
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private MediaPlatformStandIn() throws IOException {
        // The media cloud here is a temporary folder on this device, not the real platform's
        // remote media server; uploads are written into it and downloads and image loads read them
        // back within this process.
        cloud = Files.createTempDirectory("media_cloud").toFile();
        cloud.deleteOnExit();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            try {
                instance = new MediaPlatformStandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static MediaPlatformStandIn get() {
        return instance;
    }

    // files

    @Override
    public APMultimediaTaskModel upLoad(final APFileReq req, final APFileUploadCallback callback, String business) {
        final APMultimediaTaskModel model = newTask();
        worker.execute(() -> {
            if (callback != null) {
                callback.onUploadStart(model);
            }
            APFileUploadRsp rsp = upload(model, req);
            if (callback == null) {
                return;
            }
            if (rsp.getRetCode() == APFileUploadRsp.CODE_SUCCESS) {
                // Progress is reported once, at 100 with fixed counts of 1 and 1, after the whole
                // upload has finished, rather than step by step as bytes are sent.
                callback.onUploadProgress(model, 100, 1, 1);
                callback.onUploadFinished(model, rsp);
            } else {
                callback.onUploadError(model, rsp);
            }
        });
        return model;
    }

    @Override
    public APFileUploadRsp upLoadSync(APFileReq req, APFileUploadCallback callback, String business) {
        return upload(newTask(), req);
    }

    private APFileUploadRsp upload(APMultimediaTaskModel model, APFileReq req) {
        if (cancelled.remove(model.getTaskId())) {
            model.setStatus(APMultimediaTaskModel.STATUS_CANCEL);
            return new APFileUploadRsp(req, APFileUploadRsp.CODE_ERR_CANCELED, "canceled", model.getTaskId());
        }
        try {
            byte[] data = req.getUploadData();
            if (data == null || data.length == 0) {
                File file = new File(String.valueOf(req.getUploadIdentifier()));
                if (!file.isFile()) {
                    model.setStatus(APMultimediaTaskModel.STATUS_FAIL);
                    return new APFileUploadRsp(req, APFileUploadRsp.CODE_ERR_FILE_NOT_FOUND, "file not found: " + file, model.getTaskId());
                }
                data = Files.readAllBytes(file.toPath());
            }
            req.setCloudId(store(data));
            model.setCloudId(req.getCloudId());
            model.setStatus(APMultimediaTaskModel.STATUS_SUCCESS);
            return new APFileUploadRsp(req, APFileUploadRsp.CODE_SUCCESS, "ok", model.getTaskId());
        } catch (IOException e) {
            model.setStatus(APMultimediaTaskModel.STATUS_FAIL);
            return new APFileUploadRsp(req, APFileUploadRsp.CODE_ERR_IO, e.getMessage(), model.getTaskId());
        }
    }

    @Override
    public APMultimediaTaskModel downLoad(final APFileReq req, final APFileDownCallback callback, String business) {
        final APMultimediaTaskModel model = newTask();
        worker.execute(() -> {
            if (callback != null) {
                callback.onDownloadStart(model);
            }
            APFileDownloadRsp rsp = download(model, req);
            if (callback == null) {
                return;
            }
            if (rsp.getRetCode() == APFileDownloadRsp.CODE_SUCCESS) {
                callback.onDownloadProgress(model, 100, 1, 1);
                callback.onDownloadFinished(model, rsp);
            } else {
                callback.onDownloadError(model, rsp);
            }
        });
        return model;
    }

    @Override
    public APFileDownloadRsp downLoadSync(APFileReq req, APFileDownCallback callback, String business) {
        return download(newTask(), req);
    }

    private APFileDownloadRsp download(APMultimediaTaskModel model, APFileReq req) {
        if (cancelled.remove(model.getTaskId())) {
            model.setStatus(APMultimediaTaskModel.STATUS_CANCEL);
            return new APFileDownloadRsp(APFileDownloadRsp.CODE_ERR_CANCELED, "canceled", model.getTaskId());
        }
        try {
            byte[] data = fetch(req.getCloudId());
            if (data == null) {
                model.setStatus(APMultimediaTaskModel.STATUS_FAIL);
                return new APFileDownloadRsp(APFileDownloadRsp.CODE_ERR_FILE_NOT_FOUND, "no cloud file " + req.getCloudId(), model.getTaskId());
            }
            File target = new File(req.getSavePath());
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.write(target.toPath(), data);
            model.setCloudId(req.getCloudId());
            model.setStatus(APMultimediaTaskModel.STATUS_SUCCESS);
            return new APFileDownloadRsp(APFileDownloadRsp.CODE_SUCCESS, "ok", model.getTaskId());
        } catch (IOException e) {
            model.setStatus(APMultimediaTaskModel.STATUS_FAIL);
            return new APFileDownloadRsp(APFileDownloadRsp.CODE_ERR_IO, e.getMessage(), model.getTaskId());
        }
    }

    @Override
    public void cancelUp(String taskId) {
        cancelled.add(taskId);
    }

    @Override
    public void cancelLoad(String taskId) {
        cancelled.add(taskId);
    }

    @Override
    public boolean deleteFileCache(String cloudId) {
        return cloudId != null && cache.remove(cloudId) != null;
    }

    // images

    @Override
    public APMultimediaTaskModel uploadImage(final APImageUpRequest request, String business) {
        final APMultimediaTaskModel model = newTask();
        worker.execute(() -> {
            try {
                byte[] data = request.fileData != null ? request.fileData : Files.readAllBytes(new File(request.path).toPath());
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (request.option > 0 && bitmap != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, request.option, out);
                    data = out.toByteArray();
                }
                if (request.callback != null) {
                    request.callback.onCompressSucc(bitmap == null ? null : new BitmapDrawable(null, bitmap));
                    request.callback.onStartUpload(model);
                }
                model.setCloudId(store(data));
                model.setStatus(APMultimediaTaskModel.STATUS_SUCCESS);
                if (request.callback != null) {
                    request.callback.onProcess(model, 100);
                    request.callback.onSuccess(new APImageUploadRsp(model, new APImageRetMsg(APImageRetMsg.RETCODE.SUCCESS, "ok")));
                }
            } catch (IOException e) {
                model.setStatus(APMultimediaTaskModel.STATUS_FAIL);
                if (request.callback != null) {
                    request.callback.onError(new APImageUploadRsp(model, new APImageRetMsg(APImageRetMsg.RETCODE.FILE_NOT_EXIST, e.getMessage())), e);
                }
            }
        });
        return model;
    }

    @Override
    public APMultimediaTaskModel loadImage(byte[] data, ImageView imageView, Drawable defaultDrawable, int width, int height,
                                           APImageDownLoadCallback callback, Object size, String business) {
        APMultimediaTaskModel model = newTask();
        show(imageView, data, defaultDrawable);
        model.setStatus(APMultimediaTaskModel.STATUS_SUCCESS);
        if (callback != null) {
            APImageDownloadRsp rsp = new APImageDownloadRsp();
            rsp.imageData = data;
            rsp.loadFrom = APImageDownloadRsp.LOAD_FROM_LOCAL;
            rsp.taskModel = model;
            rsp.setRetmsg(new APImageRetMsg(APImageRetMsg.RETCODE.SUCCESS, "ok"));
            callback.onSucc(rsp);
        }
        return model;
    }

    /** Loads a local file, else the cached or cloud image of that cloud id, on the calling thread. */
    @Override
    public APMultimediaTaskModel loadImage(String path, ImageView imageView, MPImageDisplayOptions options,
                                           APImageDownLoadCallback callback, String business) {
        APMultimediaTaskModel model = newTask();
        APImageDownloadRsp rsp = new APImageDownloadRsp();
        rsp.taskModel = model;
        try {
            File local = new File(path);
            boolean fromLocal = local.isFile() || cache.containsKey(path);
            rsp.imageData = local.isFile() ? Files.readAllBytes(local.toPath()) : fetch(path);
            rsp.loadFrom = fromLocal ? APImageDownloadRsp.LOAD_FROM_LOCAL : APImageDownloadRsp.LOAD_FROM_CLOUD;
        } catch (IOException e) {
            rsp.imageData = null;
        }
        if (rsp.imageData == null) {
            model.setStatus(APMultimediaTaskModel.STATUS_FAIL);
            show(imageView, null, options.d());
            rsp.setRetmsg(new APImageRetMsg(APImageRetMsg.RETCODE.FILE_NOT_EXIST, "no image " + path));
            if (callback != null) {
                callback.onError(rsp, new IOException(rsp.getRetmsg().getMsg()));
            }
            return model;
        }
        model.setStatus(APMultimediaTaskModel.STATUS_SUCCESS);
        show(imageView, rsp.imageData, options.d());
        rsp.setRetmsg(new APImageRetMsg(APImageRetMsg.RETCODE.SUCCESS, "ok"));
        if (callback != null) {
            callback.onProcess(path, 100);
            callback.onSucc(rsp);
        }
        return model;
    }

    /** 0 when a cached copy was dropped, 1 when there was none. */
    @Override
    public int deleteCache(String path) {
        return path != null && cache.remove(path) != null ? 0 : 1;
    }

    private static void show(ImageView view, byte[] data, Drawable placeholder) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (view == null) {
            return;
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
    }

    private APMultimediaTaskModel newTask() {
        return new APMultimediaTaskModel(UUID.randomUUID().toString());
    }

    private String store(byte[] data) throws IOException {
        String id;
        try {
            id = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        Files.write(new File(cloud, id).toPath(), data);
        return id;
    }

    private byte[] fetch(String cloudId) throws IOException {
        if (cloudId == null || cloudId.contains("/")) {
            return null;
        }
        byte[] cached = cache.get(cloudId);
        if (cached != null) {
            return cached;
        }
        File file = new File(cloud, cloudId);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        cache.put(cloudId, data);
        return data;
    }
}
