/*
 * Carries a JavaScript bridge request through a CA file-signing round trip. It checks the context
 * and five required string parameters, confirms that a certificate exists, downloads the file as a
 * PDF, signs it into an OFD file in app storage and uploads that file with the token and unid.
 * Request values are stored in fields by handle and read by the later steps, which chain through
 * callbacks. Input and certificate problems fail with code 2; service, download, sign and upload
 * failures fail with code 3.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import org.json.JSONObject

class SignFileModule : JsModule()
{
    private val moduleName = "SignFileModule"
    /**
     * These are filled from the request params by handle and read later by the download, sign and
     * upload steps.
     */
    private var downloadPath: String = ""
    private var fileName: String = ""
    private var fileUnid: String = ""
    private var fileToken: String = ""
    private var uploadPath: String = ""
    private var fileType: String = ""

    /**
     * downloader is started with downloadProgress before the file download and again before the
     * upload, and it is dismissed in each of their callbacks.
     */
    private val downloader = Downloader()
    private val downloadProgress = Downloader.Progress()

    private val FILE_DOWNLOAD_PATH_KEY = "fileDownloadUrl"
    private val FILE_UNID_KEY = "fileUnid"
    private val FILE_TOKEN_KEY = "fileToken"
    private val FILE_UPLOADE_PATH_KEY = "fileUploadUrl"
    private val FILE_CA_TYPE_KEY = "fileType"
    override fun handle(jsRequest: JsRequest, jsResponse: JsResponse) {
        // The progress is set to show and not be cancelable before any checks run, so both later
        // downloader.download calls use this setting.
        downloadProgress.showing = true
        downloadProgress.cancelable = false
        // An Activity is required because later steps cast the context for the CA service,
        // FileDownloader and runOnUiThread.
        if (jsRequest.context !is Activity) {
            jsResponse.fail(
                2,
                DinggovAppContext.getApplication().getString(Strings.fj_ca_js_context_error)
            )
            return
        }
        // Keys are checked in the order download URL, unid, token, upload URL, type. The first
        // absent or empty one fails with code 2 and stops, though the fields for keys checked
        // before it are already set.
        if (jsRequest.params != null) {
            val params = jsRequest.params!!
            if (TextUtils.isEmpty(params.getString(FILE_DOWNLOAD_PATH_KEY))) {
                jsResponse.fail(
                    2,
                    DinggovAppContext.getApplication().getString(Strings.fj_ca_js_param_error)
                )
                return
            } else {
                downloadPath = params.getString(FILE_DOWNLOAD_PATH_KEY)!!
            }
            if (TextUtils.isEmpty(params.getString(FILE_UNID_KEY))) {
                jsResponse.fail(
                    2,
                    DinggovAppContext.getApplication().getString(Strings.fj_ca_js_param_error)
                )
                return
            } else {
                fileUnid = params.getString(FILE_UNID_KEY)!!
            }
            if (TextUtils.isEmpty(params.getString(FILE_TOKEN_KEY))) {
                jsResponse.fail(
                    2,
                    DinggovAppContext.getApplication().getString(Strings.fj_ca_js_param_error)
                )
                return
            } else {
                fileToken = params.getString(FILE_TOKEN_KEY)!!
            }
            if (TextUtils.isEmpty(params.getString(FILE_UPLOADE_PATH_KEY))) {
                jsResponse.fail(
                    2,
                    DinggovAppContext.getApplication().getString(Strings.fj_ca_js_param_error)
                )
                return
            } else {
                uploadPath = params.getString(FILE_UPLOADE_PATH_KEY)!!
            }
            if (TextUtils.isEmpty(params.getString(FILE_CA_TYPE_KEY))) {
                jsResponse.fail(
                    2,
                    DinggovAppContext.getApplication().getString(Strings.fj_ca_js_param_error)
                )
                return
            } else {
                fileType = params.getString(FILE_CA_TYPE_KEY)!!
            }
        } else {
            jsResponse.fail(
                2,
                DinggovAppContext.getApplication().getString(Strings.fj_ca_js_param_error)
            )
            return
        }
        // The certificate check comes first, so nothing is downloaded unless the service reports a
        // certificate.
        val commonCAService = ServiceLocator.get().getService(CommonCAService::class.java)
        if (commonCAService != null) {
            //先检查证书
            commonCAService.checkCert(jsRequest.context as Activity,object : CaBaseCallBack<String>{
                // Any check error is reported with the same fj_ca_cert_not_empty string as an
                // empty result, and the service's own code and message are dropped.
                override fun error(code: String?, message: String?) {
                    jsResponse.fail(2, DinggovAppContext.getApplication().getString(
                        Strings.fj_ca_cert_not_empty
                    ))
                }

                override fun success(data: String?) {
                    // A non-empty result counts as a certificate being present. The timestamp
                    // gives each run a base name such as ca_sign_file_12345, which later becomes
                    // ca_sign_file_12345.pdf and ca_sign_file_12345.ofd.
                    if(!TextUtils.isEmpty(data)){
                        fileName = "ca_sign_file_" + System.currentTimeMillis()
                        downloadFile(jsRequest,jsResponse)
                    }else{
                        jsResponse.fail(2, DinggovAppContext.getApplication().getString(
                            Strings.fj_ca_cert_not_empty
                        ))
                    }
                }

            })
        } else {
            jsResponse.fail(3, "CommonCAService not available")
        }
    }

    //下载文件
    private fun downloadFile(jsRequest: JsRequest,jsResponse: JsResponse){
        downloader.download(jsRequest.context, downloadProgress, "")
        val fileDownloader = FileDownloader()
        // The file is saved under fileName with a .pdf suffix, and the saved location arrives in
        // onSuccess as filePath.
        fileDownloader.download(
            jsRequest.context as Activity, downloadPath, "$fileName.pdf",
            object : FileDownloader.Listener {
                override fun onSuccess(filePath: String) {
                    downloader.dismiss()
                    AppLogger.e("flavorFj", moduleName, "ca文件下载成功")
                    (jsRequest.context as Activity).runOnUiThread {
                        //文件下载好后进行签字动作
                        uploadSignedFile(jsRequest,jsResponse,filePath)
                    }
                }
                override fun onFailure(errorCode: String, msg: String?) {
                    // The progress is dismissed on failure as well, so it does not stay on screen
                    // after a failed download.
                    downloader.dismiss()
                    if (msg != null) {
                        AppLogger.e("flavorFj", moduleName, "下载失败:" + msg)
                        jsResponse.fail(3, msg)
                    } else {
                        jsResponse.fail(3, errorCode)
                    }
                }

            }
        )
    }

    //签章后上传签好字的文件
    fun uploadSignedFile(jsRequest: JsRequest,jsResponse: JsResponse,filePath: String) {
        val extInfo = Bundle()
        val commonCAService = ServiceLocator.get().getService(CommonCAService::class.java)
        //签章后保存的文件路径
        val app = DinggovAppContext.getApplication()
        // The signed output goes to the app's private files directory, for example
        // files/ca_sign_file_12345.ofd, which is the same path that is uploaded below.
        val savePath = app.filesDir.absolutePath + "/$fileName.ofd"
        if (commonCAService != null) {
            commonCAService.signFile(
                jsRequest.context as Activity,
                fileName,
                filePath,
                savePath,
                fileType,
                extInfo,object : CaBaseCallBack<Boolean>{
                    override fun success(date: Boolean?) {
                        AppLogger.e("flavorFj", moduleName, "ca文件签章成功")
                        // A sign success alone starts the upload, and the progress is shown again
                        // while it runs.
                        downloader.download(jsRequest.context, downloadProgress, "")
                        val uploader = FileUploader()
                        // The token and unid from the JS request travel with the OFD file as the
                        // upload payload map.
                        val payload = HashMap<String,String>()
                        payload["token"] = fileToken
                        payload["unid"] = fileUnid
                        uploader.upload(uploadPath, savePath, fileName+".ofd", "", null, payload, true,
                            object : FileUploader.Listener {
                                // Upload success answers the page with only the response code; the
                                // server reply in objStr is not passed on.
                                override fun onSuccess(objStr: String) {
                                    downloader.dismiss()
                                    AppLogger.e("flavorFj", moduleName, "上传成功")
                                    val result = JSONObject()
                                    result.put("response", ResponseCodes.SUCCESS)
                                    jsResponse.succeed(result)
                                }

                                override fun onFailure(errInfo: String) {
                                    downloader.dismiss()
                                    AppLogger.e("flavorFj", moduleName, "上传失败:" + errInfo)
                                    jsResponse.fail(3, errInfo)
                                }
                            }
                        )
                    }
                    override fun error(code: String?, message: String?) {
                        // As in the download failure, the message is preferred; otherwise the code
                        // is used, or an empty string if both are null.
                        if (message != null) {
                            AppLogger.e("flavorFj", moduleName, "签章失败:" + message)
                            jsResponse.fail(3, message)
                        } else {
                            jsResponse.fail(3, code ?: "")
                        }
                    }
                }
            )
        }
    }
}
