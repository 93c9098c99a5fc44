/*
 * Runs one file-signing request through the OFD signing SDK and reports the outcome to the
 * callback held by FuJianCaServicePlugin. onCreate clears the process-wide default cookie handler,
 * reads the key from resources and the serial and public key from remote config, packs the
 * intent's bundle into a JSON request and starts signing. The SDK's answer arrives in
 * onActivityResult, which restores a CookieManager that accepts all cookies, maps the result to
 * success or error and finishes. The plugin's callback must be set before this activity starts,
 * and it is cleared again on destroy.
 */
package com.alibaba.taurus.flavor.fujian.ca

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import com.alibaba.taurus.config.ConfigService
import com.renlatix.ofdsignsdk.main.OfdSignFileSDKInstance
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppResources
import unnamed.CaSignConstants
import unnamed.FuJianCaServicePlugin
import unnamed.ResourceUtils
import unnamed.ServiceLocator

class CaSignFileActivity : Activity() {

    /**
     * Copied from FuJianCaServicePlugin.callback in onCreate, which throws if that field is null,
     * so this reference survives onDestroy clearing the plugin's field.
     */
    private lateinit var mCallBack: CaBaseCallBack<Boolean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置cookie为空
        CookieHandler.setDefault(null)

        //获取福建CA配置信息
        val appKey = ResourceUtils.getString(AppResources.string.fujian_ca_sign_key)
        val configService = ServiceLocator.getService(
            ConfigService::class.java
        )
        // Empty strings reach the SDK when ConfigService is not registered, and the remote lookups
        // also fall back to empty strings.
        var publicKey = ""
        var sn = ""
        if (configService != null) {
            publicKey = configService.getRemoteConfig("app_config", "fj_fu_xi_key", "")
            sn = configService.getRemoteConfig("app_config", "fj_fu_xi_sn", "")
        }

        // A missing bundle leaves every field null, and JSONObject.put with a null value stores
        // nothing, so absent fields are left out of the request JSON.
        val bundle = intent.getBundleExtra(CaSignConstants.ExtraKeys.bundleKey)
        val mode = bundle?.getString(CaSignConstants.ExtraKeys.mode) //盖章模式
        val fileTitle = bundle?.getString(CaSignConstants.ExtraKeys.fileTitle) //文件标题
        val filePath = bundle?.getString(CaSignConstants.ExtraKeys.filePath) //文件路径
        val savePath = bundle?.getString(CaSignConstants.ExtraKeys.savePath) //签名完成输出路径
        val pwd = bundle?.getString(CaSignConstants.ExtraKeys.pwd) //密码

        mCallBack = FuJianCaServicePlugin.callback!!

        // A null SDK instance and any exception during setup or the signFile call both report the
        // same error, restore the cookie handler and finish, so a failed start does not leave the
        // activity open.
        try {
            val ofdSignFileSDK =
                OfdSignFileSDKInstance.getInstance(this, sn, publicKey, appKey)
            val obj = JSONObject()

            try {
                obj.put(KEY_MODE, mode)
                obj.put(KEY_FILE_TITLE, fileTitle)
                obj.put(KEY_FILE_PATH, filePath)
                obj.put(KEY_SAVE_PATH, savePath)
                obj.put(KEY_PWD, pwd)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            if (ofdSignFileSDK != null) {
                ofdSignFileSDK.signFile(this, obj.toString())
            } else {
                mCallBack!!.error("-1", "ofd 初始化失败")
                CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
                finish()
            }
        } catch (e: Exception) {
            mCallBack!!.error("-1", "ofd 初始化失败")
            CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //恢复cookie处理
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))

        // Request 2011 with result 2012 reports the SDK's code. Any other result reports an error
        // before the activity finishes.
        if (requestCode == 2011 && resultCode == 2012) {
            val code = data?.getStringExtra("code") //0000签名成功，0001签名失败
            val info = data?.getStringExtra("info") //描述信息
            if ("0000" == code) {
                mCallBack!!.success(true)
            } else if ("0001" == code) {
                mCallBack!!.error("0001", info)
            } else {
                // Any other code is passed through as is, or as "-1" when the extra is missing.
                mCallBack!!.error(code ?: "-1", info)
            }
        } else {
            mCallBack!!.error("-1", "ofd 签名未完成")
        }

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放callback
        FuJianCaServicePlugin.callback = null
    }

    companion object {
        const val TAG = "CaSignFileActivity"

        const val KEY_MODE = "mode"
        const val KEY_FILE_TITLE = "fileTitle"
        const val KEY_FILE_PATH = "filePath"
        const val KEY_SAVE_PATH = "savePath"
        const val KEY_PWD = "pwd"
        const val KEY_CODE = "code"
        const val KEY_INFO = "info"
    }

}
