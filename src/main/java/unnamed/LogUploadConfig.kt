/*
 * Gathers local log directories into one zip and uploads it when a config sync arrives on the
 * upload-switch channel. start runs once: it stores extra paths in logPaths, reads the upload
 * interval from ConfigService and registers LogUploadListener with ImService. The listener filters
 * sync data by channel and checks CrashInfoReader.isIntervalElapsed. It then posts LogCollectTask
 * to the ThreadPool handler, which combines the built-in directories with logPaths, zips them and
 * uploads the zip. logPaths is the state shared between start and the task.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.im.base.idl.ConfigModel

/**
 * 日志上传（收集用户本地的已有日志，打包上传到日志中心）
 */
object LogUploadConfig {
    const val UPLOAD_LOG_SWITCH_KEY = "uploadLogSwitch"

    /**
     * Defaults to 7 and is replaced by a numeric upload_logs_interval_time config value in
     * loadUploadInterval or by setUploadInterval; it is read back through getUploadInterval.
     */
    private var uploadIntervalDays = 7 // 日
    /**
     * Null until start assigns it; the listener is registered only after this assignment, so the
     * task sees the caller's paths.
     */
    private var logPaths: List<String>? = null

    const val LOCAL_LOG_TYPE = "local_log"

    const val CRASH_DUMP_TYPE = "crash_dump"

    private val syncListener = LogUploadListener


    fun getUploadInterval(): Int {
        return uploadIntervalDays
    }

    fun setUploadInterval(value: Int) {
        uploadIntervalDays = value
    }

    /**
     * Volatile so that a start call on one thread is seen by later calls on other threads.
     */
    @Volatile
    private var initialized = false

    fun start(paths: List<String>) {
        // A second or later call returns here, so it neither replaces logPaths nor registers the
        // listener again.
        if (initialized) return
        initialized = true
        logPaths = paths
        loadUploadInterval()

        val imService = ServiceLocator.get(ImService::class.java)
        if (imService != null) {
            imService.addSyncListener(ConfigModel::class.java, syncListener)
        } else {
            Logger.debug("TaurusTLog", "LogFile", "imService not init")
        }
    }

    private fun loadUploadInterval() {
        val configService = ServiceLocator.get(ConfigService::class.java)

        // An empty default means a missing key skips the parse below and keeps the current
        // interval.
        val switchConfig = configService?.getString("upload_logs_interval_time", "")

        if (!TextUtils.isEmpty(switchConfig)) {
            try {
                // A value such as "7d" makes toInt throw; the catch logs it and the previous
                // interval stays.
                uploadIntervalDays = switchConfig?.toInt()?:7
            } catch (e: Exception) {
                Logger.error("TaurusTLog", "LogFile", "initUploadTime" + e.message)
            }
        }

        Logger.verbose("TaurusTLog", "LogFile", "upload_logs_interval_time = $switchConfig")
    }


    private object LogUploadListener : SyncDataListener<ConfigModel> {
        override fun accept(syncData: ConfigModel): Boolean {
            // Returns true only when the ConfigModel's bizChannel equals uploadLogSwitch.
            return TextUtils.equals(UPLOAD_LOG_SWITCH_KEY, syncData.bizChannel)
        }

        /**
         * The contents of syncDataList are not read; any delivered batch that passes the interval
         * check starts one collection.
         */
        override fun onReceivedSyncData(syncDataList: List<ConfigModel>) {
            Logger.error("TaurusTLog", "LogFile", "onReceivedSyncData")
            // 限制上报频率
            if (!CrashInfoReader.isIntervalElapsed()) {
                Logger.error("TaurusTLog", "LogFile", "onReceivedSyncData to frequently")
                return
            }

            // 上报日志不在主线程
            ThreadPool.getHandler().post(LogCollectTask)
        }

        override fun onSyncCompleted() {
        }

        private object LogCollectTask : Runnable {
            override fun run() {
                Logger.error("TaurusTLog", "LogFile", "OnMsgReceivedListener")
                val externalFilesDir = AppContext.getContext().getExternalFilesDir("/tlog_v9")
                // May hold null, because getExternalFilesDir can return null; filterNotNull drops
                // such entries before zipping.
                val tlogPaths = mutableListOf(externalFilesDir?.absolutePath)

                // The zip sits beside the files directory, not inside it: a directory path of
                // /x/files gives a name like /x/files_log_1234.zip.
                val zipFile = AppContext.getContext().getExternalFilesDir("")?.path + "_log_" + "${System.currentTimeMillis()}" + ".zip"

                var uploadMozi = false
                val configService = ServiceLocator.get(ConfigService::class.java)

                // Defaults to true when the key is absent, but to false when no ConfigService is
                // registered.
                val config = configService?.getBoolean("upload_mozirtc_log_enable", true)?:false
                if (config) {
                    uploadMozi = true
                }
                if (uploadMozi) {
                    val moziPath = AppContext.getContext().getExternalFilesDir("/mozirtc")
                    tlogPaths.add(moziPath?.absolutePath)
                }

                // Caller paths are appended after the tlog and mozirtc directories; an empty list
                // adds nothing.
                logPaths?.let {
                    if (it.size > 0) {
                        for (path in it) {
                            tlogPaths.add(path)
                        }
                    }
                }


                // On success the media id is posted to the gateway (the zip is deleted after); on
                // failure the zip is deleted.
                LogUploader.zipAndUpload(ArrayList(tlogPaths.filterNotNull()), zipFile, LOCAL_LOG_TYPE, object : LogUploader.UploadCallback{
                    override fun onSuccess(mediaId: String) {
                        LogUploader.uploadMedia(mediaId, zipFile)
                    }

                    override fun onFailure(errorMessage: String) {
                        LogUploader.deleteFileByPath(zipFile)
                    }

                })

            }
        }

    }


}
