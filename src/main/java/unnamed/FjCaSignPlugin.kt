/*
 * Registers the two CA modules with the JavaScript bridge as FjCaSignFile and FjCaSignData;
 * stopping and releasing the plugin do nothing.
 */
package unnamed

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin("fj_ca_sign_file_jsbridge")
class FjCaSignPlugin : JsPlugin()
{
    override fun registerModules() {
        val signFileModule = SignFileModule()
        val caSignDataModule = CaSignDataModule()
        addModule("FjCaSignFile", signFileModule)
        addModule("FjCaSignData",caSignDataModule)
    }

    override fun onStop() {
    }

    override fun onRelease() {
    }

    override fun getTag(): String {
        return "fujian-oa"
    }

}
