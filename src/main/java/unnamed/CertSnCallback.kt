/*
 * Reduces the SDK's certificate-info reply to just the serial number and never reports an error.
 * After restoring the cookie handler, it passes CERT_SN on "0000". It passes an empty string when
 * the body or the key is missing, or for any other state, "0004" included.
 */
package unnamed

import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import com.alibaba.fastjson.JSONObject
import com.renlatix.gecert.inter.ResultCallBack
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

internal class CertSnCallback(private val callback: CaBaseCallBack<String>) : ResultCallBack {
    override fun onResult(state: String?, msg: String?, jsonInfo: String?) {
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        if ("0000" == state) {
            var certSn: String
            jsonInfo?.let {
                certSn = JSONObject.parseObject(jsonInfo).getString(FuJianCaServicePlugin.CERT_SN) ?: ""
                callback.success(certSn)
            } ?: callback.success("")
        } else if ("0004" == state) {
            callback.success("")
        } else {
            callback.success("")
        }
    }
}
