/*
 * Forwards each log level to Logger under the fixed tag TaurusNotification, together with the
 * caller's sub-tag.
 */
package unnamed

/**
 * 日志打印
 */
object NotificationLogger {

    private const val TAG = "TaurusNotification"

    fun verbose(subTag: String, msg: String) {
        Logger.verbose(TAG, subTag, msg)
    }

    fun debug(subTag: String, msg: String) {
        Logger.debug(TAG, subTag, msg)
    }

    fun info(subTag: String, msg: String) {
        Logger.info(TAG, subTag, msg)
    }

    fun warning(subTag: String, msg: String) {
        Logger.warning(TAG, subTag, msg)
    }

    fun error(subTag: String, msg: String) {
        Logger.error(TAG, subTag, msg)
    }

    fun logWithThrowable(subTag: String, msg: String, th: Throwable) {
        // Messages that carry a throwable are written at verbose level, not error.
        Logger.verbose(TAG, subTag, msg, th)
    }

}
