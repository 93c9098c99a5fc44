/*
 * Holds the configuration keys, the default source name and the timing defaults used for trace
 * reporting. Every duration is in milliseconds, so 30 * 1000L is 30000 ms.
 */
package com.alibaba.taurus.map.core.jsapi.trace.report

object MapConstant {
    // 配置项的key
    const val TAURUS_MAP_KEY = "taurusMap"
    const val REPORT_PERIOD_KEY = "reportPeriod"
    const val COLLECT_PERIOD_KEY = "collectPeriod"
    const val LBS_OPEN_FLAG_KEY = "lbsOpenFlag"
    const val TRACE_OFFLINE_STORAGE_DURATION_KEY = "traceOffLineStorageDuration"

    const val LBS_CONFIG_KEY = "lbsConfig"

    // 默认来源
    const val SYSTEM_SOURCE = "SYSTEM"

    // 上报默认周期
    const val REPORT_PERIOD_DEFAULT = 30 * 1000L

    // 采集默认周期
    const val COLLECT_PERIOD_DEFAULT = 10 * 1000L

    // 定位超时
    const val LOCATION_TIMEOUT = 15 * 1000L

    // 一天的时间， 毫秒
    const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * Source-only annotation whose companion holds the two status strings, on and off.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ReportStatus {
        companion object {
            const val ON = "on"

            const val OFF = "off"
        }
    }
}
