/*
 * Sets up the app process at start by running one fixed sequence inside onCreate, grouped by the
 * section comments. The sequence registers service implementations in ServiceLocator and installs
 * plugins and routing. It then starts health statistics and monitors, the IM engine hooks, the
 * mini-app provider, a security provider, signing, document signing and account modules. Each
 * registration is available to code that runs after onCreate returns, such as LauncherActivity's
 * Activator lookup and the contact list's SdkOrgModel lookup. IM work that needs a signed-in
 * session is deferred to a login listener instead of running here.
 */
package com.alibaba.taurus.fujian;

import android.app.Application;

import com.alibaba.laiwang.alive.AliveManager;
import com.alibaba.laiwang.alive.AliveManager.XpnType;
import com.alibaba.wukong.auth.AuthService;
import dingtalk.alipay.mobile.nebulax.resource.api.ResourceEvent;
import dingtalk.alipay.mobile.nebulax.resource.biz.receiver.ResourceReceiver;

import com.alibaba.taurus.faceVerifyCro.FaceVerifyServiceImpl;
import com.kl.saic.sso.ssoJW.helper.ProcessLifecycleManager;

import com.alibaba.taurus.share.impl.dingtalk.DingtalkShareServiceImpl;
import com.alibaba.taurus.tele.api.DTMeetingModuleInterface;

import unnamed.DingtalkShareService;
import unnamed.FaceVerifyService;
import unnamed.NotificationChannelProvider;
import unnamed.UserService;
import unnamed.UserServiceImpl;
import com.alibaba.android.dingtalkbase.bizframework.content.SharedPreferencesProvider;
import com.alibaba.android.dingtalkbase.models.DeviceStatusModel;
import com.alibaba.android.dingtalkim.announcement.idl.service.BlackboardIService;
import com.laiwang.idl.IdlTransport;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.health.HealthEnvironment;
import com.alibaba.doraemon.impl.health.Statistics.StatisticsProxy;
import com.alibaba.doraemon.impl.health.Statistics.WarnerContainer;
import com.alibaba.doraemon.impl.health.monitor.DefaultHealthWarner;
import com.alibaba.doraemon.impl.health.monitor.OnlineMonitorInit;
import com.alibaba.doraemon.impl.health.monitor.offline.HotPatchMonitor;
import com.alibaba.doraemon.impl.health.monitor.offline.battery.CpuTimeMonitor;
import com.alibaba.doraemon.impl.health.monitor.offline.battery.ThreadAnrMonitor;
import com.alibaba.doraemon.impl.health.monitor.offline.traffic.LargeTotalTrafficMonitor;
import com.alibaba.doraemon.impl.health.monitor.offline.traffic.LargeTrafficMonitor;
import com.alibaba.doraemon.impl.health.monitor.offline.traffic.RepeatTrafficMonitor;
import com.alibaba.doraemon.impl.health.monitor.offline.traffic.SocketTrafficMonitor;
import com.alibaba.doraemon.impl.health.monitor.offline.traffic.TrafficRegressionMonitor;
import com.alibaba.doraemon.impl.health.monitor.offline.web.WebPerfViewFetcher;
import com.alibaba.doraemon.impl.statistics.StatisticsTrigger;
import com.alibaba.taurus.android.database.schedule.ScheduleDatabase;
import com.alibaba.taurus.android.database.schedule.dao.ScheduleDao;

import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.config.LocalConfigService;

import unnamed.AppContextHolder;
import unnamed.AppService;
import unnamed.AppServiceProxy;
import unnamed.FileUploadService;
import unnamed.ImService;
import unnamed.LogUploadConfig;
import unnamed.MediaIdResolver;
import unnamed.MediaIdUrlResolver;
import unnamed.PinyinConverter;
import unnamed.PinyinRegistry;
import unnamed.Activator;
import unnamed.LockController;
import unnamed.LockControllerImpl;
import unnamed.IpcClientManager;
import unnamed.Logger;
import unnamed.NotificationActivator;
import unnamed.PreferenceProvider;
import unnamed.PluginManager;
import unnamed.PluginRegistry;
import unnamed.ProcessBombDetector;
import unnamed.CommonCAService;
import unnamed.FjCaSignPlugin;
import unnamed.FuJianCaServicePlugin;
import unnamed.JsBridgeManager;
import unnamed.ServiceLocator;
import unnamed.UriRouter;
import unnamed.UrlRouter;

/**
 * The app's start: sets the context holders and joins each part to the app.
 */
public class FujianApplication extends Application {

    @Override
    public void onCreate() {
        // super.onCreate runs before any setup, as the platform expects of an Application.
        super.onCreate();
        // core
        AppContextHolder.getInstance().setApplication(this);
        ServiceLocator.register(Logger.class, new Logger());
        // The shared UrlRouter.INSTANCE is registered, so every UriRouter lookup gets the same
        // router.
        ServiceLocator.register(UriRouter.class, UrlRouter.INSTANCE);
        PluginManager.getInstance().install(new PluginRegistry());
        ServiceLocator.register(ConfigService.class, new LocalConfigService());
        ServiceLocator.register(FileUploadService.class, new FileUploadService());
        ServiceLocator.register(ImService.class, new ImService());
        LogUploadConfig.INSTANCE.start(java.util.Collections.<String>emptyList());
        PinyinRegistry.register(new PinyinConverter());
        ServiceLocator.register(AppService.class, new AppServiceProxy());
        // MediaIdUrlResolver answers lookups made by the MediaIdResolver interface, so callers
        // never name the implementation.
        ServiceLocator.register(MediaIdResolver.class, new MediaIdUrlResolver());

        // uikit
        SharedPreferencesProvider.initAuthority();
        // Needs the application, so it runs here with this rather than in a static initializer.
        IpcClientManager.init(this);

        // health
        Doraemon.init(this);
        HealthEnvironment.application = this;
        // Final so the anonymous listener below can capture it. doStart begins collection before
        // the trigger listener starts feeding it samples.
        final StatisticsProxy healthStatistics = new StatisticsProxy(this);
        healthStatistics.doStart();
        // Each trigger callback forwards to the matching StatisticsProxy method, so foreground and
        // background samples and transitions are tallied separately.
        StatisticsTrigger.getInstance().addTriggerListener(new StatisticsTrigger.OnTriggerListener() {
            @Override public void onForegroundSample() { healthStatistics.fgSampleStatistics(); }
            @Override public void onBackgroundSample() { healthStatistics.bgSampleStatistics(); }
            @Override public void onEnterBackground() { healthStatistics.enterBGStatistics(); }
            @Override public void onEnterForeground() { healthStatistics.enterFGStatistics(); }
        });
        WarnerContainer.addHealthWarner(new DefaultHealthWarner(this));
        ProcessBombDetector.init(this);
        ServiceLocator.register(PreferenceProvider.class, new PreferenceProvider(this));
        ServiceLocator.register(Activator.class, new NotificationActivator());
        ServiceLocator.register(LockController.class, new LockControllerImpl());
        // The schedule store is an in-memory database, so its entries last only as long as this
        // process.
        ServiceLocator.register(ScheduleDao.class, ScheduleDatabase.createInMemory(this).scheduleDao());
        Doraemon.registerArtifact("WEB_PERF", new WebPerfViewFetcher());
        // The blackboard service is a proxy that IdlTransport produces for the interface, not a
        // local implementation.
        ServiceLocator.register(BlackboardIService.class, IdlTransport.get(BlackboardIService.class));
        // Starts listening for device status changes, and nothing in this class unregisters it.
        DeviceStatusModel.getInstance().registerStatusListener();
        // Online monitoring is set up only in debug running mode. Other modes skip it.
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            OnlineMonitorInit.init(this, this);
        }
        // Seven offline monitors are gathered in one array, and each is started in turn. Adding a
        // monitor means adding its getInstance call here.
        for (HotPatchMonitor monitor : new HotPatchMonitor[]{CpuTimeMonitor.getInstance(this),
                ThreadAnrMonitor.getInstance(this), LargeTrafficMonitor.getInstance(this),
                LargeTotalTrafficMonitor.getInstance(this), RepeatTrafficMonitor.getInstance(this),
                SocketTrafficMonitor.getInstance(this), TrafficRegressionMonitor.getInstance(this)}) {
            monitor.start();
        }

        // apps
        ServiceLocator.register(NotificationChannelProvider.class, new NotificationChannelProvider(this));
        ServiceLocator.register(DingtalkShareService.class, new DingtalkShareServiceImpl(this));
        ServiceLocator.register(UserService.class, new UserServiceImpl());
        ServiceLocator.register(unnamed.MemberService.class, new unnamed.MemberServiceImpl());
        ServiceLocator.register(FaceVerifyService.class, new FaceVerifyServiceImpl());
        // obtain can return null, and then meeting setup is skipped.
        DTMeetingModuleInterface meetingModule = DTMeetingModuleInterface.obtain();
        if (meetingModule != null) {
            meetingModule.initialize(this);
        }

        // im
        // the Ding and group services, the IM engine's switches and hooker of built messages; after sign-in to the IM engine: the call signal channel, device statuses, the message store
        AuthService.getInstance().setExtension(new com.alibaba.wukong.openav.internal.channel.ExtensionImpl(this));
        // The switch provider and message hooker are set on the IM engine at launch, before
        // sign-in, unlike the work in the login listener below.
        com.alibaba.wukong.im.IMEngine.setSwitchProvider(new unnamed.ImSwitchProvider());
        com.alibaba.wukong.im.IMEngine.setMessageHooker(new unnamed.MessageAfterHooker());
        ServiceLocator.register(com.alibaba.taurus.im.base.DingService.class, new com.alibaba.taurus.im.base.impl.DingServiceImpl());
        ServiceLocator.register(com.alibaba.taurus.im.base.IMGroupService.class, new com.alibaba.taurus.im.base.impl.IMGroupServiceImpl());
        // Runs on each sign-in, not at launch, so the call channel, the IM module, the message
        // store, keep-alive push and the LOGIN resource event all wait for a session.
        AuthService.getInstance().addLoginListener(() -> {
            com.alibaba.wukong.openav.internal.channel.CallMessageCenter.getInstance().init();
            com.alibaba.wukong.im.context.IMModule.getInstance();
            standin.im.ImStore.getInstance().start();
            AliveManager.getInstance().init(this);
            // Push is registered for the channels combined by OR-ing the XpnType flags, keyed by
            // the signed-in open id as text and by this package name.
            AliveManager.getInstance().registerXpn(XpnType.XIAOMI | XpnType.HUAWEI | XpnType.FCM | XpnType.OPPO
                    | XpnType.VIVO | XpnType.MEIZU, null, String.valueOf(AuthService.getInstance().getOpenId()), getPackageName());
            // LOGIN is sent from the listener, while PROCESS_LAUNCH below is sent once per process
            // start.
            ResourceReceiver.getInstance().onResourceEvent(ResourceEvent.LOGIN, null);
        });
        // the mini-app container's app-info store and package manager, and the app provider over them
        standin.nebula.AppStore.install();
        // RVProxy maps the H5AppProvider interface to the legacy implementation, so lookups of
        // that provider receive it.
        com.alibaba.ariver.kernel.common.RVProxy.set(dingtalk.alipay.mobile.nebula.provider.H5AppProvider.class,
                new dingtalk.alipay.mobile.nebulax.resource.api.legacy.H5AppProviderLegacy());
        // Sent after the provider registration above. The LOGIN event comes later, from the login
        // listener.
        ResourceReceiver.getInstance().onResourceEvent(ResourceEvent.PROCESS_LAUNCH, null);

        // pki
        java.security.Security.addProvider(new kl.security.provider.KLProvider());

        // certdev
        // the phone's key store holds the device-bound key (DFK) of the SKF file store; a host
        // without one (Robolectric) gets the stand-in
        standin.keystore.AndroidKeyStoreStandIn.install();

        // sign
        ServiceLocator.register(CommonCAService.class, new FuJianCaServicePlugin());
        // Registers the signing plugin with the JS bridge, next to the CommonCAService registered
        // just above.
        JsBridgeManager.register(new FjCaSignPlugin());

        // docsign
        unnamed.DocSignCloudSettingManager.getInstance().loadSupportDevices();
        // Supported devices are loaded before the document signing service and its bridge plugin
        // are registered.
        ServiceLocator.register(unnamed.DocSignApi.class, new unnamed.DocSignServiceImpl());
        JsBridgeManager.register(new unnamed.DocSignJsPlugin());

        // sso
        ProcessLifecycleManager.getInstance().init(this);

        // account
        try {
            // If init rejects a second call in this process, the catch keeps the earlier setup and
            // lets the rest of account setup continue.
            com.alibaba.taurus.framework.base.AppStateTracker.getInstance().init(this);
        } catch (IllegalStateException oncePerProcess) {
            // a host that makes the application again in one process (Robolectric) keeps the first
        }
        // This tracker of the same name comes from another package and is initialised without a
        // guard.
        com.alibaba.dinggov.foundation.lifecycle.AppStateTracker.getInstance().init(this);
        ServiceLocator.register(unnamed.NetworkService.class, new unnamed.NetworkServiceImpl());
        ServiceLocator.register(unnamed.SmsBizService.class, new unnamed.SmsBizService());
        // The activators start in this order, each with an empty parameter map. The contact
        // activator comes after the framework and account ones.
        new com.alibaba.taurus.framework.activator.FrameworkActivator().start(new java.util.HashMap<>());
        new com.alibaba.dinggov.bundle.account.AccountMoziBizActivator().start(new java.util.HashMap<>());
        new com.alibaba.dinggov.bundle.contact.ContactActivator().start(new java.util.HashMap<>());
        // Registered last. The contact list gets SdkOrgModel from ServiceLocator when its
        // presenter starts, which is after onCreate has finished.
        ServiceLocator.register(unnamed.SdkOrgModel.class, new unnamed.SdkOrgModel());
    }
}
