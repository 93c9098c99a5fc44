/*
 * Runs a configured upload job: files are collected into a zip, the zip is handed to a
 * caller-supplied IUpload, and progress, success and failure are reported. The caller runs
 * searchZipFile, or searchZipFileAgain to shrink an archive, then passes the result to doUpload;
 * these run on the calling thread, while every report goes through resultCallback, which reposts
 * it to callbackExecutor. doUpload records the archive in zipedFile, which failure reports and
 * UploadDialog read afterwards.
 */
package com.norroro.sdk.helper.uploader;

import android.content.Context;
import android.text.TextUtils;

import com.norroro.sdk.helper.MainThreadExecutor;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.util.FileUtils;

import java.io.File;
import java.util.concurrent.Executor;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class Uploader {


    final Context context;
    final String[] filePaths;
    final IUpload uploadMethod;
    final ZipConfig zipConfig;
    final String failedFileName;
    final Executor callbackExecutor;
    /**
     * Caller's callback; may be null, in which case every report is dropped.
     */
    final IUploadResultCallback iUploadResultCallback;
    /**
     * Wrapper that posts each report to callbackExecutor, so the caller's callback runs there
     * instead of on the thread doing the upload.
     */
    final IUploadResultCallback resultCallback;
    /**
     * Created lazily by either search method, so both share one helper.
     */
    UploadHelper uploadHelper;
    /**
     * Stays null until doUpload gets a non-null zip; failures from the search methods pass
     * whatever value it held at that time.
     */
    public File zipedFile = null;

    private Uploader(final Builder builder) {
        this.context = builder.context;
        this.uploadMethod = builder.uploadMethod;
        this.iUploadResultCallback = builder.iUploadResultCallback;
        this.callbackExecutor = builder.callbackExecutor;
        this.filePaths = builder.filePaths;
        this.zipConfig = builder.zipConfig;
        this.failedFileName = builder.failedFileName;

        this.resultCallback = new IUploadResultCallback() {
            @Override
            public void onProgress(final String info) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (iUploadResultCallback != null) {
                            iUploadResultCallback.onProgress(info);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String msg) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (iUploadResultCallback != null) {
                            iUploadResultCallback.onSuccess(msg);
                        }
                    }
                });
            }

            @Override
            public void onFailed(final String errInfo, final Exception exception, final File uploadFile) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (iUploadResultCallback != null) {
                            iUploadResultCallback.onFailed(errInfo, exception, uploadFile);
                        }
                    }
                });
            }
        };
    }


    /**
     * 搜索文件，并将其压缩为zip文件
     *
     * @return 可空
     */
    public ZipFile searchZipFile() {
        if (uploadHelper == null) {
            uploadHelper = new UploadHelper(zipConfig);
        }

        ZipFile zipFile = null;
        try {
            resultCallback.onProgress("正在搜集文件...");
            zipFile = uploadHelper.getZipFile(filePaths);
        } catch (ZipException e) {
            // The failure is reported and null is returned; passing that null to doUpload then
            // reports a second, no-file failure.
            resultCallback.onFailed(e.getMessage() + "", e, zipedFile);
            LogLite.e("打包文件失敗", e);
        }
        return zipFile;
    }

    public ZipFile searchZipFileAgain(File failedZipSource, String... prePath) {
        if (uploadHelper == null) {
            uploadHelper = new UploadHelper(zipConfig);
        }

        ZipFile zipFile = null;
        try {
            resultCallback.onProgress("正在重新压缩文件");
            // Trims an existing archive to 1 MiB or less by dropping entries for the largest of
            // prePath's files, as in UploadHelper.zipAgain.
            zipFile = uploadHelper.zipAgain(failedZipSource, prePath);
        } catch (ZipException e) {
            resultCallback.onFailed(e.getMessage() + "", e, zipedFile);
            LogLite.e("打包文件失敗", e);
        }
        return zipFile;
    }


    public void doUpload(ZipFile zipFile) {
        // The assignment inside the condition runs only for a non-null zip, so zipedFile keeps its
        // old value when zipFile is null; a zero-length archive is rejected as well.
        if (zipFile == null || ((zipedFile = zipFile.getFile()).length() == 0)) {
            resultCallback.onFailed("当前无文件信息", new IllegalArgumentException(), zipedFile);
            return;
        }

        resultCallback.onProgress("正在上传文件...");
        String result;
        try {
            result = uploadMethod.execute(zipFile);
        } catch (ZipException e) {
            resultCallback.onFailed(e.getMessage() + "", e, zipedFile);
            LogLite.e("打包文件失敗", e);
            return;
        } catch (Exception e) {
            LogLite.e("上传文件失敗", e);
            resultCallback.onFailed("上传失敗，原因：" + e.getMessage(), e, zipedFile);
            return;
        }

        resultCallback.onSuccess(result);

        // After success the whole parent directory is handed to FileUtils.deleteAllInDir, not just
        // the zip; with the default path that is the uploadZip folder under the app files
        // directory. Only when the parent is missing is the single file deleted.
        if (zipedFile.exists()) {
            File parent = zipedFile.getParentFile();
            if (parent.exists()) {
                FileUtils.deleteAllInDir(parent);
            } else {
                zipedFile.delete();
            }
        }
    }


    /**
     * Collects settings; build() checks them and fills in defaults before creating the Uploader.
     */
    public static class Builder {
        Context context;
        IUpload uploadMethod;
        String[] filePaths;
        ZipConfig zipConfig;
        String failedFileName;
        Executor callbackExecutor;
        IUploadResultCallback iUploadResultCallback;

        /**
         * @param context      Application/Service Context
         * @param uploadMethod UploadMethod
         */
        public Builder(Context context, IUpload uploadMethod) {
            this.context = context;
            this.uploadMethod = uploadMethod;
        }

        /**
         * @param iUploadResultCallback 结果回调
         */
        public Builder setIUploadResultCallback(IUploadResultCallback iUploadResultCallback) {
            this.iUploadResultCallback = iUploadResultCallback;
            return this;
        }


        /**
         * @param filePaths 文件路径数组，可以是文件或文件夹，文件夹内的文件均遍历处理。
         */
        public Builder setFilePaths(String[] filePaths) {
            this.filePaths = filePaths;
            return this;
        }

        /**
         * @param zipConfig 压缩参数设置
         */
        public Builder setZipConfig(ZipConfig zipConfig) {
            this.zipConfig = zipConfig;
            return this;
        }


        public Builder setFailedFileName(String failedFileName) {
            this.failedFileName = failedFileName;
            return this;
        }

        /**
         * Context, upload method and a non-empty path array are required and missing ones throw
         * IllegalArgumentException; a missing ZipConfig or blank failedFileName gets a default.
         */
        public Uploader build() {
            if (context == null) {
                throw new IllegalArgumentException("Base Context required.");
            }

            if (uploadMethod == null) {
                throw new IllegalArgumentException("uploadMethod required.");
            }

            if (filePaths == null || filePaths.length == 0) {
                throw new IllegalArgumentException("filePath can not null or size is zero");
            }

            if (zipConfig == null) {
                zipConfig = new ZipConfig(context);
            }

            if (TextUtils.isEmpty(failedFileName)) {
                failedFileName = "上传失败文件";
            }

            // Always set here, since the builder has no setter for the executor.
            callbackExecutor = new MainThreadExecutor();

            return new Uploader(this);
        }
    }
}
