/*
 * Sets up the account bundle when it starts: registers the account, security, session and bundle
 * services with the service locator, and adds a default and a backup SMS sender to the SMS
 * service. It also adds an account property provider to the user session, routes the QR login
 * paths and starts the account event and session monitors. stop removes only the bundle and
 * session service registrations and the event monitor registration.
 */
package com.alibaba.dinggov.bundle.account;

import java.util.Map;

import unnamed.AccountBundleService;
import unnamed.AccountBundleServiceImpl;
import unnamed.AccountEventMonitor;
import unnamed.AccountPropertyProvider;
import unnamed.AccountSecurityService;
import unnamed.AccountSecurityServiceImpl;
import unnamed.AccountServiceImpl;
import unnamed.BackupSmsSender;
import unnamed.BaseBizActivator;
import unnamed.DefaultSmsSender;
import unnamed.QrLoginUrlHandler;
import unnamed.ServiceLocator;
import unnamed.SessionMonitor;
import unnamed.SessionService;
import unnamed.SessionServiceImpl;
import unnamed.SmsBizService;
import unnamed.SmsSender;
import unnamed.UrlRouter;
import unnamed.UserSession;

public class AccountMoziBizActivator extends BaseBizActivator {
    @Override
    public void start(Map<String, Object> params) {
        ServiceLocator.register(AccountBundleService.class, new AccountBundleServiceImpl());
        ServiceLocator.register(AccountService.class, new AccountServiceImpl());
        ServiceLocator.register(AccountSecurityService.class, new AccountSecurityServiceImpl());
        ServiceLocator.register(SessionService.class, new SessionServiceImpl());
        // The SMS service must be registered before this bundle starts; the assert checks that
        // only when assertions are enabled, otherwise a null here fails on the next line.
        SmsBizService smsBizService = ServiceLocator.get(SmsBizService.class);
        assert (smsBizService != null);
        smsBizService.register(SmsSender.class, DefaultSmsSender.INSTANCE);
        smsBizService.register(SmsSender.class, BackupSmsSender.INSTANCE);
        UserSession.getInstance().addPropertyProvider(new AccountPropertyProvider());

        // Both paths are added to the router, and the app-login path also gets its own handler.
        UrlRouter.INSTANCE.addPath("/qrlogin/confirmLogin.htm");
        UrlRouter.INSTANCE.addPath("/qrlogin/appLogin.htm");
        UrlRouter.INSTANCE.addHandler(new QrLoginUrlHandler("/qrlogin/appLogin.htm"));
        AccountEventMonitor.INSTANCE.register();
        SessionMonitor.INSTANCE.init();
    }

    @Override
    public void stop() {
        ServiceLocator.unregister(AccountBundleService.class);
        ServiceLocator.unregister(SessionService.class);
        AccountEventMonitor.INSTANCE.unregister();
    }

    @Override
    public void lazyInit() {
    }
}
