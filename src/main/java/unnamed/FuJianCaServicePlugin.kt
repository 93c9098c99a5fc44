/*
 * Implements the CA service on top of a certificate SDK and registers it as the
 * "fujian_ca_service_plugin" plugin. Each SDK call first clears the JVM-wide CookieHandler, and
 * each result callback installs a fresh accept-all CookieManager before mapping the SDK state onto
 * a CaBaseCallBack. Password-gated actions first run verifyPassword, which makes a throwaway
 * signature, and continue only if it succeeds. signWithPassword and signFile collect the password
 * in a modal dialog. The first signs data through SignClickListener; the second hands the file to
 * CaSignFileActivity and stores its callback in the companion object.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.account.kit.widget.DialogPwdInput
import com.alibaba.taurus.flavor.fujian.ca.CaSignFileActivity
import com.renlatix.gecert.inter.ResultCallBack
import com.renlatix.gecert.main.GeCertSDKInstance
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

@RegisterPlugin("fujian_ca_service_plugin")
class FuJianCaServicePlugin : CommonCAService() {
    /**
     * The SDK is built on first use from the server address string resource. sdkOf exposes it to
     * SignClickListener.
     */
    private val sdk by lazy {
        GeCertSDKInstance.getInstance(ResourceUtils.getString(AppResources.Strings.fujian_server_address))
    }

    companion object {

        const val SERVICE_IMPL_NAME = "FuJianCAServiceImpl"
        /**
         * 证书SN
         */
        const val CERT_SN = "certSn"
        /**
         * 签名
         */
        const val SIGN = "sign"
        /**
         * 证书
         */
        const val CERT = "cert"
        /**
         * JSON key read by CertInfoCallback into CertInfo.setBfz.
         */
        const val BFZ = "bfz"
        /**
         * 证书开始时间
         */
        const val BEGIN = "begin"
        /**
         * 证书结束时间
         */
        const val END = "end"

        /**
         * signFile sets this just before starting CaSignFileActivity. Because it lives in the
         * companion, all plugin instances share it, and it holds only the most recent signFile
         * caller's callback.
         */
        var callback :CaBaseCallBack<Boolean>? = null
        /**
         * Gives classes in this package, such as SignClickListener, access to the private lazy
         * SDK.
         */
        internal fun sdkOf(plugin: FuJianCaServicePlugin): GeCertSDKInstance {
            return plugin.sdk
        }
    }

    /**
     * The local certificate is deleted only after verifyPassword succeeds. Verification's own
     * callback has already restored the cookie handler, so it is cleared again before
     * delLocalCert.
     */
    override fun removeLocalCert(context: Context, pwd: String, callback: CaBaseCallBack<Boolean>) {
        verifyPassword(context, pwd, object : CaBaseCallBack<Boolean> {
            override fun error(errorCode: String?, msg: String?) {
                callback.error(errorCode, msg)
            }

            override fun success(date: kotlin.Boolean?) {
                // 调用 SDK 前清除默认 CookieHandler，回调中再恢复
                CookieHandler.setDefault(null)
                sdk.delLocalCert(context, object : ResultCallBack {
                    override fun onResult(state: String?, msg: String?, jsonInfo: String?) {
                        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
                        if ("0000" == state) {
                            callback.success(true)
                        } else {
                            callback.error(state, msg)
                        }
                    }
                })
            }

        })
    }

    /**
     * Sends the password straight to the SDK, with no dialog and no separate verification step.
     */
    override fun deleteCert(context: Context, pwd: String, callback: CaBaseCallBack<Boolean>) {
        CookieHandler.setDefault(null)
        sdk.delCert(context, pwd, DelCertCallback(callback));
    }

    override fun delayCert(context: Context, pwd: String, callback: CaBaseCallBack<Boolean>) {
        CookieHandler.setDefault(null)
        sdk.delayCert(context, pwd, DelayCertCallback(callback));
    }

    /**
     * Only opens the password dialog. Everything after confirmation happens in SignClickListener.
     * Cancel just dismisses, so in that case callback is never invoked.
     */
    override fun signWithPassword(
        context: Context,
        pwd: String,
        signDate: String,
        callback: CaBaseCallBack<CaSignResult>
    ) {
        val builder = DialogPwdInput.Builder(context)
        builder.setTitle(context.getString(AppResources.Strings.fj_ca_input_cert_pwd))
            .setMessage(context.getString(AppResources.Strings.fj_ca_need_cert_pwd)).setHint(
                context.getString(AppResources.Strings.fj_ca_input_cert_pwd))
            .setTitleColor("#1F1F1F").setMessageColor("#A61F1F1F").setNegativeButton(AppResources.Strings.account_cancel,
                CancelDialogListener)
            .setPositiveButton(AppResources.Strings.account_sure, SignClickListener(this, builder, callback, context, signDate))
        val dialog = builder.build()
        // With outside touches and the back key disabled, the two buttons are the only ways to
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 获取证书信息
     * 0004错误码给回调页面，展示出来处理空证书问题
     * @param context 上下文
     * @param callback 回调
     */
    override fun getCertInfo(context: Context, callback: CaBaseCallBack<CertInfo>) {
        // A new CertInfo per call, filled in place by CertInfoCallback.
        val certInfo = CertInfo()
        CookieHandler.setDefault(null)
        sdk.getMes(context, CertInfoCallback(certInfo, callback, context))
    }

    /**
     * This path reports an empty string instead of an error when no serial is available, as
     * CertSnCallback does.
     */
    override fun getCertSn(context: Context, callback: CaBaseCallBack<String>) {
        CookieHandler.setDefault(null)
        sdk.getMes(context, CertSnCallback(callback))
    }

    override fun applyCert(context: Context, alias: String, certPassword: String, extra: Bundle,callback: CaBaseCallBack<Boolean>) {
        CookieHandler.setDefault(null)
        sdk.applyCert(context, alias, certPassword, ApplyCertCallback(callback))
    }

    override fun resetPwd(context: Context, newPwd: String, callback: CaBaseCallBack<Boolean>) {
        CookieHandler.setDefault(null)
        sdk.resetPwd(context, newPwd, ResetPwdCallback(callback))
    }

    override fun updatePwd(
        context: Context,
        oldPwd: String,
        newPwd: String,
        callback: CaBaseCallBack<Boolean>
    ) {
        CookieHandler.setDefault(null)
        sdk.updatePwd(context, oldPwd, newPwd, UpdatePwdCallback(callback))
    }

    /**
     * Checks the password by signing the fixed data "test". The signature is discarded, and only
     * the returned state decides success or error.
     */
    override fun verifyPassword(context: Context, pwd: String, callback: CaBaseCallBack<Boolean>) {
        CookieHandler.setDefault(null)
        sdk.signData(context, pwd, "test", SignDataCallback(callback))
    }

    /**
     * Uses the same modal password dialog as signWithPassword. The caller's callback is not
     * answered here on success; it is handed to CaSignFileActivity through the companion's
     * callback field.
     */
    override fun signFile(
        context: Context, fileTitle: String, filePath: String, savePath: String,
        type: String, extra: Bundle,callback: CaBaseCallBack<Boolean>
    ) {
        val builder = DialogPwdInput.Builder(context)
        builder.setTitle(context.getString(AppResources.Strings.fj_ca_input_cert_pwd))
            .setMessage(context.getString(AppResources.Strings.fj_ca_need_cert_pwd)).setHint(
                context.getString(AppResources.Strings.fj_ca_input_cert_pwd))
            .setTitleColor("#1F1F1F").setMessageColor("#A61F1F1F").setNegativeButton(AppResources.Strings.account_cancel, CancelFileDialogListener)
            .setPositiveButton(AppResources.Strings.account_sure,
                {
                    dialog, which ->
                    dialog.dismiss()
                    // The dialog is already dismissed, so empty input ends the flow with error
                    // "-1" and the user must start again.
                    if (TextUtils.isEmpty(builder.input)) {
                        callback.error("-1", context.getString(AppResources.Strings.fj_ca_pwd_not_empty))
                        return@setPositiveButton
                    }
                    verifyPassword(context, builder.input, object : CaBaseCallBack<Boolean> {
                        override fun error(errorCode: String?, msg: String?) {
                            callback.error(errorCode, msg)
                        }

                        override fun success(date: Boolean?) {
                            val intent =
                                Intent(context, CaSignFileActivity::class.java)
                            // Set before startActivity so the stored callback is in place when the
                            // activity starts. A later signFile call overwrites it.
                            FuJianCaServicePlugin.callback = callback
                            // These keys are written into the caller's own Bundle, including the
                            // password under pwdKey, and the whole bundle travels as one extra.
                            extra.putString(CaSignConstants.ExtraKeys.fileTitleKey(), fileTitle)
                            extra.putString(CaSignConstants.ExtraKeys.modeKey(), type)
                            extra.putString(CaSignConstants.ExtraKeys.savePathKey(), savePath)
                            extra.putString(CaSignConstants.ExtraKeys.filePathKey(), filePath)
                            extra.putString(CaSignConstants.ExtraKeys.pwdKey(), builder.input)
                            intent.putExtra(CaSignConstants.ExtraKeys.infoKey(), extra)
                            context.startActivity(intent)
                        }
                    })
                })
        val dialog = builder.build()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Always reports a status whose flag is false.
     */
    override fun createStatus(context: Context): CaServiceStatus {
        val status = CaServiceStatus()
        status.setFlag(false)
        return status
    }
}
