package com.alibaba.taurus.fujian;

import android.app.Application;

import unnamed.AppContextHolder;
import unnamed.Logger;
import unnamed.ServiceLocator;
import unnamed.UriRouter;
import unnamed.UrlRouter;

/**
 * The app's start: sets the context holders and joins each part to the app.
 */
public class FujianApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // core
        AppContextHolder.getInstance().setApplication(this);
        ServiceLocator.register(Logger.class, new Logger());
        ServiceLocator.register(UriRouter.class, UrlRouter.INSTANCE);
    }
}
