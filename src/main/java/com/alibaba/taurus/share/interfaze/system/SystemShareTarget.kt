/*
 * Lists share targets as Android package names; the entries containing # take the form
 * package#activity class, naming one activity inside that app rather than the whole app.
 */
package com.alibaba.taurus.share.interfaze.system

@Retention(AnnotationRetention.SOURCE)
annotation class SystemShareTarget {

    companion object {

        const val DINGTALK = "com.alibaba.android.rimet"
        const val SMS = "com.android.mms"
        const val QQ = "com.tencent.mobileqq"
        const val QQ_CHAT = "com.tencent.mobileqq#com.tencent.mobileqq.activity.JumpActivity"
        const val QQ_PC = "com.tencent.mobileqq#com.tencent.mobileqq.activity.qfileJumpActivity"
        const val QQ_FAVORITE = "com.tencent.mobileqq#cooperation.qqfav.widget.QfavJumpActivity"
        const val WECHAT = "com.tencent.mm"
        const val WECHAT_CHAT = "com.tencent.mm#com.tencent.mm.ui.tools.ShareImgUI"
        const val WECHAT_FAVORITE = "com.tencent.mm#com.tencent.mm.ui.tools.AddFavoriteUI"
    }
}
