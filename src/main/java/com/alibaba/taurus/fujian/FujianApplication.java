package com.alibaba.taurus.fujian;

import android.app.Application;

/**
 * The app's start: sets the context holders and joins each part to the app.
 */
public class FujianApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // uikit
        unnamed.ResourceHelper.init(this);
    }
}
