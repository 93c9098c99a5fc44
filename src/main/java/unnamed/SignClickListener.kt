/*
 * Handles the confirm button of signWithPassword's dialog. It dismisses the dialog and rejects
 * empty input with code "-1". It then checks the password through verifyPassword and, only if that
 * succeeds, signs signDate with the plugin's SDK. The reply's sign and cert fields become a
 * CaSignResult for the caller.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import com.alibaba.taurus.account.kit.widget.DialogPwdInput
import com.renlatix.gecert.inter.ResultCallBack
import org.json.JSONException
import org.json.JSONObject
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class SignClickListener(private val plugin: FuJianCaServicePlugin, private val builder: DialogPwdInput.Builder, private val callback: CaBaseCallBack<CaSignResult>, private val context: Context, private val signDate: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // builder.input is read after dismissal. It still holds the text typed before the button
        // press.
        if (TextUtils.isEmpty(builder.input)) {
            callback.error("-1", context.getString(AppResources.Strings.fj_ca_pwd_not_empty))
        } else {
            plugin.verifyPassword(context,
                builder.input,
                object : CaBaseCallBack<Boolean> {
                    override fun error(errorCode: String?, msg: String?) {
                        callback.error(errorCode, msg)
                    }

                    override fun success(date: kotlin.Boolean?) {
                        // verifyPassword's callback has already restored the cookie handler, so it
                        // is cleared again for the second SDK call.
                        CookieHandler.setDefault(null)
                        FuJianCaServicePlugin.sdkOf(plugin).signData(
                            context, builder.input, signDate,
                            object : ResultCallBack {
                                override fun onResult(state: String?, msg: String?, jsonInfo: String?) {
                                    CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
                                    if ("0000" == state) {
                                        try {
                                            // A null body becomes "{}". getString then throws for
                                            // the missing sign key, and the caller receives error
                                            // "-1" with the exception message.
                                            val signInfo = JSONObject(jsonInfo ?: "{}")
                                            var caSignResult: CaSignResult = CaSignResult()
                                            caSignResult.setSign(signInfo.getString(FuJianCaServicePlugin.SIGN))
                                            caSignResult.setCert(signInfo.getString(FuJianCaServicePlugin.CERT))
                                            callback.success(caSignResult)
                                        } catch (e: JSONException) {
                                            callback.error("-1", e.message)
                                        }

                                    } else {
                                        // Non-success states pass through unchanged. A wrong
                                        // password is normally already stopped by verifyPassword
                                        // before this point.
                                        callback.error(state, msg)
                                    }
                                }
                            })
                    }
                })
        }
    }
}
