package com.alibaba.taurus.fujian;

import android.app.Application;

import com.alibaba.taurus.share.impl.dingtalk.DingtalkShareServiceImpl;

import unnamed.AppContextProvider;
import unnamed.DingtalkShareService;
import unnamed.NotificationChannelProvider;
import unnamed.ServiceLocator;

/**
 * The app's start: sets the context holders and joins each part to the app.
 */
public class FujianApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // apps
        AppContextProvider.init(this);
        ServiceLocator.register(NotificationChannelProvider.class, new NotificationChannelProvider(this));
        ServiceLocator.register(DingtalkShareService.class, new DingtalkShareServiceImpl(this));
    }
}
