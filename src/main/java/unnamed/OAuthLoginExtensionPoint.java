/*
 * Deprecated plugin base registered under a fixed key with cacheType CACHE. Subclasses implement
 * login, which receives a Context and the handler to report to.
 */
package unnamed;

import android.content.Context;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

@Deprecated
@RegisterPlugin(value = "taurus_oauth2_login_extension_point",
        cacheType = PluginCacheType.CACHE)
public abstract class OAuthLoginExtensionPoint extends PluginExtensionBase {

    public abstract void login(Context context,
                               OAuthLoginHandler oAuthLoginHandler);

}
