/*
 * Builds the SDK object. getSdk(isTee) returns a new ISMFImpl on each call, while getSdk(context,
 * isTee) is synchronized and creates one cached instance on first use, logging the release stamp
 * and initialising SPHelper with "SaicSp". Both overloads overwrite IsTeeReflection.mIsTee on
 * every call.
 */
package com.kl.saic;

import android.app.Application;
import android.content.Context;

import com.kl.saic.constant.IsTeeReflection;
import com.kl.saic.impl.ISMFImpl;
import com.kl.saic.sso.ssoJW.helper.SPHelper;
import com.norroro.sdk.helper.log.LogLite;

/**
 * 智能移动终端安全SDK工厂
 */
public class SmfSdkFactory {

    private static Application mApplication;
    private static final String releaseVersion = "be310474c088b50c1c1b36cb65a4a1dfbf8a9127";
    private static final String releaseTime = "20201228-1.1";
    private static ISMFImpl mISMFInstance;

    public static void setAppContext(Application mAppContext) {
        mApplication = mAppContext;
    }

    public static ISMFInterface getSdk(boolean isTee) {
        IsTeeReflection.mIsTee = isTee;
        return new ISMFImpl();
    }

    public static synchronized ISMFInterface getSdk(Context context, boolean isTee) {
        IsTeeReflection.mIsTee = isTee;
        if (mISMFInstance == null) {
            LogLite.w("ismf sdk init," + "version=" + releaseTime + "-" + releaseVersion);
            // Uses the Application from setAppContext if that was called before this first call,
            // otherwise the given context's application context.
            Context appContext = mApplication != null ? mApplication : context.getApplicationContext();
            mISMFInstance = new ISMFImpl(appContext);
            SPHelper.init(appContext,"SaicSp");
        }
        return mISMFInstance;
    }


}
