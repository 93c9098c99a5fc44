/*
 * Fills a caller-supplied CertInfo from the SDK's JSON reply and passes it to a CertInfo callback,
 * after restoring the cookie handler on every path. On "0000" with a body, it copies the CERT_SN,
 * BFZ, BEGIN and END keys into certInfo and succeeds. A missing key leaves that field null.
 */
package unnamed

import android.content.Context
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import com.alibaba.fastjson.JSONObject
import com.renlatix.gecert.inter.ResultCallBack
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

internal class CertInfoCallback(private val certInfo: CertInfo, private val callback: CaBaseCallBack<CertInfo>,private val context:Context) : ResultCallBack {
    override fun onResult(state: String?, msg: String?, jsonInfo: String?) {
        var beginDate: String?
        var endDate: String?
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        if ("0000" == state) {
            // A null body despite "0000" goes to error with state "0000" and the SDK's message.
            jsonInfo?.let {
                certInfo.setCertSn(JSONObject.parseObject(jsonInfo).getString(FuJianCaServicePlugin.CERT_SN))
                certInfo.setBfz(JSONObject.parseObject(jsonInfo).getString(FuJianCaServicePlugin.BFZ))
                beginDate = JSONObject.parseObject(jsonInfo).getString(FuJianCaServicePlugin.BEGIN)
                certInfo.setBegin(beginDate)
                endDate = JSONObject.parseObject(jsonInfo).getString(FuJianCaServicePlugin.END)
                certInfo.setEnd(endDate)
                callback.success(certInfo)
            } ?: callback.error(state, msg)
        } else if ("0004" == state) {
            // "0004" keeps its code, but the SDK message is replaced by the localized
            // fj_ca_cert_not_empty string.
            callback.error("0004", context.getString(AppResources.Strings.fj_ca_cert_not_empty))

        } else {
            callback.error(state, msg)

        }
    }
}
