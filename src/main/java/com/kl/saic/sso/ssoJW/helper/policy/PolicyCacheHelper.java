/*
 * Empties the shared proxy control's cached "Policy" value.
 */
package com.kl.saic.sso.ssoJW.helper.policy;

import com.kl.saic.sso.ssoJW.LiteCertSSOImpl;

/*代理策略缓存*/
public class PolicyCacheHelper {

    /*清除代理引擎中缓存的策略，下次启动时重新从网关下载*/
    public static void resetProxyPolicyCache() {
        // Skips silently while mProxyControl is still null, so it is safe to call before the proxy
        // exists.
        if (LiteCertSSOImpl.mProxyControl != null) {
            LiteCertSSOImpl.mProxyControl.setValue("Policy", "");
        }
    }
}
