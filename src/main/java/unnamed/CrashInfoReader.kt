/*
 * Pulls the lines between two marker lines out of a log file, cuts a substring from that text by
 * regex, and throttles checks to one per minute through a shared timestamp.
 */
package unnamed

import java.io.FileInputStream
import java.util.Scanner
import java.util.regex.Pattern

object CrashInfoReader {

    private val TAG = "CrashInfo"

    private val METHOD_TAG = "getCrashInfo"

    private val INTERVAL_MS = 1 * 60 * 1000

    private var lastCheckTime: Long = 0

    /**
     * 读取日志文件中的崩溃信息
     */
    fun readCrashInfo(fileAbsolutePath: String, startKeyword: String, endKeyword: String): String {
        AppLogger.log(TAG, METHOD_TAG, "getCrashInfo start")
        var fis: FileInputStream? = null
        var scanner: Scanner? = null
        var isTargetPart = false
        val info = StringBuffer()
        try {
            fis = FileInputStream(fileAbsolutePath)
            scanner = Scanner(fis, "UTF-8")
            while (scanner.hasNextLine()) {
                val line = scanner.nextLine()
                // Start is tested before end, so a line holding both markers is dropped; the start
                // line is kept, the end line is not, and kept lines are joined with no separator.
                if (line.contains(startKeyword)) {
                    isTargetPart = true
                }
                if (line.contains(endKeyword)) {
                    isTargetPart = false
                }
                // The cap is checked before appending, so the result can pass 10,000 chars by up
                // to one line.
                if (isTargetPart && info.length < 10000) {
                    info.append(line)
                }
            }
            AppLogger.log(TAG, METHOD_TAG, "get crash info line: $info")
            if (scanner.ioException() != null) {
                throw scanner.ioException()
            }
        } catch (e: Exception) {
            AppLogger.log(TAG, METHOD_TAG, "get crash info fail:" + e.message)
        } finally {
            fis?.close()
            scanner?.close()
        }
        return info.toString()
    }

    /**
     * 截取关键字段信息
     */
    fun extractBetween(crashInfo: String, startChar: String, endChar: String): String {
        var middleString = ""
        // The markers are regex syntax, not literal text, and the greedy group spans from the
        // first start to the last end: with "<" and ">", "<a><b>" gives "a><b".
        val pattern = Pattern.compile("$startChar(.*)$endChar")
        val matcher = pattern.matcher(crashInfo)
        while (matcher.find()) {
            middleString = matcher.group(1)
        }
        AppLogger.log(TAG, METHOD_TAG, "cutString data:  $middleString")
        return middleString
    }

    fun isIntervalElapsed(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Every call resets the timestamp, so calls less than a minute apart keep returning false;
        // the first call returns true because lastCheckTime starts at 0.
        val isElapsed = (currentTime - lastCheckTime) >= INTERVAL_MS
        lastCheckTime = currentTime
        return isElapsed
    }

}
