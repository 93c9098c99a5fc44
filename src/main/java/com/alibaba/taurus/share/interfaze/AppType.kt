/*
 * Holds the app-type string keys used for sharing, plus appPackages, which maps each of the four
 * keys to the Android package name of that app.
 */
package com.alibaba.taurus.share.interfaze

@Retention(AnnotationRetention.SOURCE)
annotation class AppType {

    companion object {

        const val SMS = "sms"
        const val QQ = "qq"
        const val WECHAT = "wechat"
        const val DINGTALK = "dingtalk"

        val appPackages: Map<String, String> = mapOf(
            "dingtalk" to "com.alibaba.android.rimet",
            "qq" to "com.tencent.mobileqq",
            "wechat" to "com.tencent.mm",
            "sms" to "com.android.mms"
        )
    }
}
