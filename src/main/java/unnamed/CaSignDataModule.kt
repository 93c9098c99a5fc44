package unnamed

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack

class CaSignDataModule : JsModule(){
    private val moduleName = "SignDataModule"
    override fun handle(jsRequest: JsRequest, jsResponse: JsResponse) {
        if (jsRequest.context !is Activity) {
            jsResponse.fail(
                2,
                DinggovAppContext.getApplication().getString(Strings.fj_ca_js_context_error)
            )
            return
        }
    }

    fun signData(jsRequest: JsRequest, jsResponse: JsResponse, filePath: String) {
        val extInfo = Bundle()
        val commonCAService = ServiceLocator.get().getService(CommonCAService::class.java)
        if (commonCAService != null) {
            commonCAService.sign(jsRequest.context as Activity, "", "", object:
                CaBaseCallBack<SignResult>() {
                override fun error(errorCode: String?, msg: String?) {
                    if (msg != null) {
                        AppLogger.e("flavorFj", moduleName, "签章失败:" + msg)
                        jsResponse.fail(3, msg)
                    }
                }
                override fun success(date: SignResult) {
                    AppLogger.e("flavorFj", moduleName, "ca文件签章成功")
                }
            })
        }
    }
}
