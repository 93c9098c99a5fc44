/*
 * Builds the SDK instance once per process. It releases the SKFConfig.ini asset, initializes the
 * SSL proxy client and the SKF file store, and wraps a new LiteCertSSOImpl in a dynamic proxy. The
 * result is cached in a static field, and later getSdk calls return that field.
 */
package com.kl.saic.sso.ssoJW;

import android.content.Context;

import com.kl.saic.kit.CheckKit;
import com.kl.saic.sso.ssoJW.helper.ADBLogHelper;
import com.kl.saic.sso.ssoJW.proxy.LiteCertSsoProxyHandler;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.util.AssetsUtils;
import com.quavenia.sdk.SkfProviderFileStore;
import com.selladex.sdk.exception.SslSdkException;
import com.selladex.sdk.impl.IProxyClientImpl;

import java.lang.reflect.Proxy;

public class LiteCertSSOSDKFactory {


    private static ILiteCertSSOInterface mILiteCertSSOImpl = null;

    /**
     * Synchronized so that concurrent first calls create only one instance; the ADB logging
     * helpers are started and initialized on every call, before the cache check.
     */
    public synchronized static ILiteCertSSOInterface getSdk(Context context) {
        ADBLogHelper.StartADBLogcat();
        ADBLogHelper.init(context);
        LogLite.d("LiteCertInstance location at=" + ((mILiteCertSSOImpl == null) ? "null" : mILiteCertSSOImpl.toString()));
        if (mILiteCertSSOImpl == null) {
            LiteCertSSOImpl mSdkImpl = new LiteCertSSOImpl(context, initProxy(context));
            LiteCertSsoProxyHandler proxyHandler = new LiteCertSsoProxyHandler(mSdkImpl);
            mILiteCertSSOImpl = (ILiteCertSSOInterface) Proxy.newProxyInstance(mSdkImpl.getClass().getClassLoader(), mSdkImpl.getClass().getInterfaces(), proxyHandler);
        }
        return mILiteCertSSOImpl;
    }


    private static IProxyClientImpl initProxy(Context context) {


        AssetsUtils.releaseAssetsFiles(context, new String[]{"SKFConfig.ini"}, true);

        IProxyClientImpl mProxyControl = IProxyClientImpl.getInstance(context);

        SkfProviderFileStore.init(context);

        // The proxy client's init receives the app data directory plus /lib. Only a return of 1
        // counts as success; any other value, or an SslSdkException that leaves nRet at 0, yields
        // null, which LiteCertSSOImpl then receives.
        String mDataDir = context.getApplicationInfo().dataDir + "/lib";
        int nRet = 0;
        try {
            nRet = mProxyControl.init(mDataDir);
        } catch (SslSdkException e) {
            LogLite.e("important error,init SSLSDK Failed" + CheckKit.getStringFromThrow(e));
        }
        if (nRet == 1) {

            return mProxyControl;
        }

        return null;
    }
}
