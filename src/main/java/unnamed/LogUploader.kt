/*
 * Zips a log directory or a list of paths on a shared thread pool, uploads the archive, and
 * reports the upload key or an error to the caller's UploadCallback. A single companion-level
 * uploading flag, shared by both zipAndUpload overloads, makes a request that arrives while
 * another is zipping or uploading return without doing anything; the flag is cleared on missing
 * input, zip failure, upload completion or upload error. Control runs from zipAndUpload to a
 * task's run on the pool, then LogZipper, uploadFile and UploadFileCallback. uploadMedia
 * separately sends a media id to a server path and deletes the local zip once the server answers.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.DeviceInfo
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.config.ConfigService
import java.io.File

/**
 * 日志压缩并上传到服务器
 */
class LogUploader {
    companion object {
        /**
         * Shared by all callers and both upload paths; it is set by zipAndUpload on the caller's
         * thread and cleared from the pool tasks and the upload callbacks.
         */
        private var uploading = false
        const val TAG = "TaurusTLog"
        const val LOG_MODULE = "LogFile"
        const val LOG_DIR = "/tlog_v9"

        const val RTC_DIR = "/mozirtc"

        fun setUploading(uploading: Boolean) {
            this.uploading = uploading
        }

        fun isUploading(): Boolean {
            return uploading
        }

        /**
         * Returns at once, without calling callBack, if an upload is running; otherwise it sets
         * the flag before queuing the task, so a second call made before the task starts is also
         * refused.
         */
        fun zipAndUpload(fileDir: File, zipPath: String, fileType: String, callBack: UploadCallback) {
            // 正在压缩或者正在上传时，将不允许重复上传
            if (isUploading()) return
            setUploading(true)
            ThreadPool.getInstance().getExecutor().execute(ZipFileTask(fileDir, zipPath, fileType, callBack))
        }

        class ZipFileTask(
            private val fileDir: File,
            private val zipPath: String,
            private val fileType: String,
            private val callBack: UploadCallback
        ) : Runnable {
            override fun run() {
                // A missing directory clears the flag but never calls callBack, so the caller gets
                // no result.
                if (fileDir.exists()) {
                    try {
                        LogZipper.zipFile(fileDir.absolutePath, zipPath)
                        // The flag stays set here; it is cleared later by UploadFileCallback when
                        // the upload ends.
                        uploadFile(zipPath, fileType, callBack)


                    } catch (e: Exception) {
                        // Any exception from zipping or starting the upload clears the flag but,
                        // as with a missing directory, sends no failure to callBack.
                        AppLogger.e(TAG, LOG_MODULE, "zip log fail :" + e.message)
                        setUploading(false)
                    }
                } else {
                    setUploading(false)
                }
            }
        }

        /**
         * Uses the same guard and the same flag as the single-directory overload, so a directory
         * upload and a list upload cannot overlap.
         */
        fun zipAndUpload(filesDirPath: ArrayList<String>, zipPath: String, fileType: String, callBack: UploadCallback) {
            // 正在压缩或者正在上传时，将不允许重复上传
            if (isUploading()) return
            setUploading(true)
            ThreadPool.getInstance().getExecutor().execute(ZipListTask(filesDirPath, zipPath, fileType, callBack))
        }

        class ZipListTask(
            private val filesDirPath: ArrayList<String>,
            private val zipPath: String,
            private val fileType: String,
            private val callBack: UploadCallback
        ) : Runnable {
            override fun run() {
                // An empty list is treated like a missing directory: the flag is cleared and no
                // callback is made.
                if (filesDirPath.size > 0) {
                    try {
                        LogZipper.zipFiles(filesDirPath, zipPath)
                        uploadFile(zipPath, fileType, callBack)
                    } catch (e: Exception) {
                        AppLogger.e(TAG, LOG_MODULE, "zip log fail :" + e.message)
                        setUploading(false)
                    }
                } else {
                    setUploading(false)
                }
            }
        }


        /**
         * The archive's type comes from getMimeType on zipPath, and the request goes to whatever
         * FileUploadService the locator returns.
         */
        private fun uploadFile(zipPath: String, fileType: String, callBack: UploadCallback) {
            val uploadService = ServiceLocator.get(FileUploadService::class.java)
            val uploadRequest = UploadRequest.create(
                zipPath,
                fileType,
                getMimeType(zipPath)
            )
            uploadService?.upload(uploadRequest, UploadFileCallback(callBack))
        }

        /**
         * Bridges the upload service's listener to UploadCallback; only completion and error are
         * acted on, each clearing the flag before notifying the caller, so the caller may start
         * another upload from inside its callback.
         */
        class UploadFileCallback(private val callBack: UploadCallback) : UploadListener() {
            override fun onStart() {
            }

            override fun onProgress(current: Long, total: Long) {
            }

            override fun onKeyReady(uploadKey: String) {
            }

            override fun onComplete(uploadKey: String?) {
                // A completion that carries no key is reported as a failure rather than a success.
                if (uploadKey != null) {
                    setUploading(false)
                    callBack.onSuccess(uploadKey)
                } else {
                    AppLogger.e(TAG, LOG_MODULE, "uploadFile zip log fail")
                    setUploading(false)
                    callBack.onFailure("uploadFile zip log fail")
                }
            }

            override fun onCancel() {
            }

            override fun onError(code: String?, message: String?) {
                AppLogger.e(TAG, LOG_MODULE, "uploadFile zip log fail:$message")
                setUploading(false)
                callBack.onFailure("uploadFile zip log fail:$message")
            }
        }


        /**
         * Takes the text after the last '.' in the whole path, lowercased: "a.zip" gives "zip",
         * which gives "normal/zip". "x.tar.gz" gives "gz", which gives "file/unknown". With no
         * '.', lastIndexOf returns -1 and the whole path is used.
         */
        private fun getMimeType(filePath: String): String {
            var type: String
            if (!TextUtils.isEmpty(filePath)) {
                val pos: Int = filePath.lastIndexOf(".")
                val end = filePath.substring(pos + 1)
                val typeStr = end.toLowerCase()
                // Empty when the path ends with a '.'.
                if (TextUtils.isEmpty(typeStr)) {
                    return "file/unknown"
                }
                type = when (typeStr) {
                    "ai" -> "normal/ai"
                    "avi" -> "video/avi"
                    "bmp" -> "image/bmp"
                    "gif" -> "image/gif"
                    "jpg" -> "image/jpg"
                    "jpeg" -> "image/jpg"
                    "png" -> "image/png"
                    "psd" -> "normal/psd"
                    "rm" -> "video/rm"
                    "rmvb" -> "video/rmvb"
                    "mp4" -> "video/mp4"
                    "mpg" -> "video/mpg"
                    "mkv" -> "video/mkv"
                    "vob" -> "video/vob"
                    "wmv" -> "video/wmv"
                    "txt" -> "normal/txt"
                    "pdf" -> "normal/pdf"
                    "doc" -> "office/doc"
                    "xls" -> "office/xls"
                    "ppt" -> "office/ppt"
                    "docx" -> "office/docx"
                    "xlsx" -> "office/xlsx"
                    "pptx" -> "office/pptx"
                    "zip" -> "normal/zip"
                    "rar" -> "normal/rar"
                    "mp3" -> "audio/mp3"
                    "wav" -> "audio/wav"
                    "ogg" -> "audio/ogg"
                    "amr" -> "audio/amr"
                    "webp" -> "image/webp"
                    "opus" -> "audio/opus"
                    else -> "file/unknown"
                }
                return type
            }
            return "file/unknown"
        }

        /**
         * Posts the media id with account, tenant and device ids to the log-content path; the zip
         * at zipPath is deleted once the server answers, whether it succeeds or fails.
         */
        public fun uploadMedia(mediaId : String, zipPath : String)
        {
            AppLogger.e(TAG, LOG_MODULE, "uploadLogMediaId")
            val configService = ServiceLocator.get(ConfigService::class.java)
            // Stays empty when no ConfigService is registered, and the request is still built with
            // that empty base URL.
            var url = ""
            if (configService != null) {
                // gateway URL
                url = configService.envConfig.getServerUrl(2)
            }
            val networkService = ServiceLocator.get(NetworkService::class.java)

            if (networkService != null) {
                val builderPath = NetworkRequest.RequestBuilder()
                    .setBaseUrl(url)
                    .addParam("accountId", UserSession.getInstance().user.accountId)
                    .addParam("tenantId", UserSession.getInstance().user.realmId)
                    .addParam("mediaId", mediaId)
                    .addParam("deviceId", DeviceInfo.getInstance().getDeviceId())

                    .setPath("/gov-ding-ops/log/content/upload")
                val request = builderPath.build()
                // The response is read as a String and handed to MediaUploadCallback.
                networkService.send(request, String::class.java, MediaUploadCallback(zipPath))
            } else {
                AppLogger.e(TAG, LOG_MODULE, "networkService is null")
            }
        }

        class MediaUploadCallback(private val zipPath : String) : NetworkCallback() {
            override fun onSuccess(result: Any?) {
                onMediaIdReady(result as String?)
            }

            override fun onFailure(t: Any?) {
                // Expects t to be a ResultError. Any other type throws ClassCastException here.
                onError(t as ResultError)
            }

            /**
             * The returned id is not used; only the local zip is deleted, off the calling thread
             * through the pool.
             */
            fun onMediaIdReady(mediaId : String?)
            {
                ThreadPool.getInstance().getExecutor().execute(object : Runnable {
                    override fun run() {
                        deleteFileByPath(zipPath)
                    }
                })
            }

            override fun onError(error: ResultError) {
                AppLogger.e(TAG, LOG_MODULE, "uploadLogMediaId networkService is error:" + error.errorMsg)
                // On error the zip is deleted on the callback's own thread.
                deleteFileByPath(zipPath)
            }
        }

        /**
         * Accepts a file or a directory path; a path that does not exist is ignored.
         */
        public fun deleteFileByPath(filePath: String)
        {
            val file = File(filePath)
            deleteRecursively(file)
        }

        fun deleteRecursively(file: File) {
            // Each child is recursed into before it is logged, so nested files are removed first.
            if (file.isDirectory) {
                val fileArray = file.listFiles()
                for (f in fileArray) {
                    deleteRecursively(f)
                    AppLogger.e(TAG, LOG_MODULE, "删除文件夹文件：" + f.absoluteFile)
                }
            } else {
                if (file.exists()) {
                    file.delete()
                    AppLogger.e(TAG, LOG_MODULE, "删除文件成功！")
                }
            }
        }

    }

    /**
     * Result of zipAndUpload: onSuccess gets the key from the upload service, and onFailure gets a
     * message that includes the service's error text when there is one.
     */
    interface UploadCallback {
        fun onSuccess(uploadKey: String)
        fun onFailure(message: String)
    }


}
