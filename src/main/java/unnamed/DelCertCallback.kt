/*
 * Maps the SDK's delete-certificate result to a boolean callback. It installs a fresh accept-all
 * CookieManager first, then treats "0000" as success(true) and any other state, null included, as
 * error.
 */
package unnamed

import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import com.renlatix.gecert.inter.ResultCallBack
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

internal class DelCertCallback(private val callback: CaBaseCallBack<Boolean>) : ResultCallBack {
    override fun onResult(state: String?, msg: String?, jsonInfo: String?) {
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        if ("0000" == state) {
            callback.success(true)
        } else {
            callback.error(state, msg)
        }
    }
}
