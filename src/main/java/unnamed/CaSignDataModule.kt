/*
 * Handles a JavaScript bridge request to sign with the CA service and returns the sign and cert
 * values to the page. handle rejects a request whose context is not an Activity with code 2.
 * signData then looks up CommonCAService and asks it to sign. Its callback ends the request with a
 * JSON result, or with code 3 when the sign fails or no service is found.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack

class CaSignDataModule : JsModule(){
    private val moduleName = "SignDataModule"
    override fun handle(jsRequest: JsRequest, jsResponse: JsResponse) {
        // Checked first because signData casts the context to Activity, and that cast would throw
        // for any other context.
        if (jsRequest.context !is Activity) {
            jsResponse.fail(
                2,
                DinggovAppContext.getApplication().getString(Strings.fj_ca_js_context_error)
            )
            return
        }
        signData(jsRequest, jsResponse, "")
    }

    fun signData(jsRequest: JsRequest, jsResponse: JsResponse, filePath: String) {
        val extInfo = Bundle()
        val commonCAService = ServiceLocator.get().getService(CommonCAService::class.java)
        if (commonCAService != null) {
            commonCAService.sign(jsRequest.context as Activity, "", "", object:
                CaBaseCallBack<CaSignResult> {
                override fun error(errorCode: String?, msg: String?) {
                    if (msg != null) {
                        AppLogger.e("flavorFj", moduleName, "签章失败:" + msg)
                        jsResponse.fail(3, msg)
                    } else {
                        // Without a message, the error code becomes the failure text, and an empty
                        // string is used when both are null.
                        jsResponse.fail(3, errorCode ?: "")
                    }
                }
                override fun success(date: CaSignResult) {
                    AppLogger.e("flavorFj", moduleName, "ca文件签章成功")
                    val result = org.json.JSONObject()
                    result.put("response", ResponseCodes.SUCCESS)
                    result.put("sign", date.sign)
                    result.put("cert", date.cert)
                    jsResponse.succeed(result)
                }
            })
        } else {
            jsResponse.fail(3, "CommonCAService not available")
        }
    }
}
