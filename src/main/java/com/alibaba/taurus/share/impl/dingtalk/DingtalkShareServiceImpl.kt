/*
 * Wraps the DingTalk share SDK behind DingtalkShareService: the constructor builds an IDDShareApi
 * only when the app id resource is non-blank, and isEnabled reports whether that happened. The
 * query methods and sendAuthRequest go through ensureEnabled and throw IllegalStateException when
 * no api exists, while shareText and shareWebpage send nothing in that case. Each send builds an
 * SDK request object and hands it to api.sendReq.
 */
package com.alibaba.taurus.share.impl.dingtalk

import android.app.Application
import android.content.Context
import android.graphics.Bitmap

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage
import com.android.dingtalk.share.ddsharemodule.message.SendAuth
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD

import unnamed.DingtalkShareService
import unnamed.ShareR

class DingtalkShareServiceImpl constructor(context: Context) : DingtalkShareService {
    private val context: Context
    private var api: IDDShareApi? = null

    init {
        // Stores the application context rather than the one passed in, so an Activity given here
        // is not kept alive by this service.
        this.context = (if (context is Application) {
            context
        } else {
            context.applicationContext
        })

        val librarian = this.context
        val appId = librarian.getString(ShareR.string.dd_share_app_id)
        // A null or blank id leaves api null, which turns the service off for the whole life of
        // this object.
        if (!appId.isNullOrBlank()) {
            api = DDShareApiFactory.createDDShareApi(librarian, appId, true)
        }
    }

    override fun isEnabled(): Boolean {
        return api != null
    }

    override fun isAppInstalled(): Boolean {
        ensureEnabled()
        return api!!.isDDAppInstalled!!
    }

    override fun isAuthSupported(): Boolean {
        ensureEnabled()
        // Compares the SDK version the auth request needs with the version the installed DingTalk
        // reports; auth counts as supported when the app's version is at least the required one.
        val supportApi = SendAuth.Req().supportVersion
        return supportApi <= api!!.ddSupportAPI
    }

    override fun isDingSupported(): Boolean {
        ensureEnabled()
        return api!!.isDDSupportDingAPI!!
    }

    override fun isApiSupported(): Boolean {
        ensureEnabled()
        return api!!.isDDSupportAPI
    }

    override fun sendAuthRequest(state: String?) {
        ensureEnabled()
        val req = SendAuth.Req()
        req.scope = "sns_login"
        req.state = state

        api!!.sendReq(req)
    }

    override fun shareText(text: String) {
        val req = SendMessageToDD.Req()
        val textObject = DDTextMessage()
        textObject.mText = text
        req.mMediaMessage = DDMediaMessage()
        req.mMediaMessage!!.mMediaObject = textObject
        // The ?. call sends nothing and throws nothing when the service is disabled, unlike the
        // methods that call ensureEnabled.
        api?.sendReq(req)
    }

    override fun shareWebpage(title: String, content: String?, url: String, thumbUrl: String?, thumbBitmap: Bitmap?) {
        val textObject = DDWebpageMessage()
        textObject.mUrl = url
        val msg = DDMediaMessage()
        msg.mMediaObject = textObject
        msg.mTitle = title
        msg.mContent = content
        if (thumbUrl != null) {
            msg.mThumbUrl = thumbUrl
        }
        // thumbUrl takes priority, so a bitmap is attached only when no thumbnail URL was given.
        if (thumbUrl == null && thumbBitmap != null) {
            msg.setThumbImage(thumbBitmap)
        }
        val req = SendMessageToDD.Req()
        req.mMediaMessage = msg
        api?.sendReq(req)
    }

    private fun ensureEnabled() {
        if (!isEnabled()) {
            throw IllegalStateException("dingtalk share service is not enable")
        }
    }
}
