/*
 * Routes resource events to handlers for user leave, login and process launch. A process launch
 * stores an init task that runs NebulaXResource.init(). The task runs at once if the account
 * service reports a login; otherwise it waits for a later LOGIN event to take it.
 * takePendingInitTask hands the task out and clears it under the class lock, so the launch path
 * and the login path cannot both run it. Login work runs only in the main process on the idle
 * executor. The work depends on the kind of login: account switch, first or password login, or
 * auto login, which is handled once per process.
 */
package dingtalk.alipay.mobile.nebulax.resource.biz.receiver;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;

import dingtalk.alipay.mobile.nebulax.resource.api.ResourceEvent;
import dingtalk.alipay.mobile.nebulax.resource.api.credit.NXAppCreditList;
import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceUtils;
import dingtalk.alipay.mobile.nebulax.resource.biz.NebulaXResource;
import dingtalk.alipay.mobile.nebulax.resource.storage.dbdao.AppInfoStorage;

import java.util.Map;

/**
 * Event Handler<br>
 */
public class ResourceReceiver {

    private static final String LOG_TAG = "NebulaX.AriverRes:EventHandler";

    /**
     * Eager singleton; its state lives in static fields, so it is shared by the class as well.
     */
    private static final ResourceReceiver INSTANCE = new ResourceReceiver();

    public static ResourceReceiver getInstance() {
        return INSTANCE;
    }

    /**
     * 自动登录的处理在本进程内是否已执行过
     */
    private static boolean authLoginHandled = false;

    /**
     * 未登录时延迟到登录后执行的初始化任务
     */
    private static Runnable pendingInitTask = null;

    /**
     * Missing Bundle flags read as false; event types other than these three are ignored.
     */
    public void onResourceEvent(ResourceEvent type, Bundle args) {
        switch (type) {
            case USER_LEAVE:
                onLeave();
                break;
            case LOGIN:
                onLogin(BundleUtils.getBoolean(args, "isSwitchAccount", false), BundleUtils.getBoolean(args, "isFirstLogin", false), BundleUtils.getBoolean(args, "isWithPwd", false));
                break;
            case PROCESS_LAUNCH:
                runInitOnLaunch();
                break;
            default:
                break;
        }
    }

    /**
     * Only the main process clears packages and uploads app info when the user leaves.
     */
    private void onLeave() {
        if (ProcessUtils.isMainProcess()) {
            ClearPackageUtil.clear();
            AppInfoUploadUtil.upload();
        }
    }

    private void runInitOnLaunch() {
        // Each launch replaces any task not yet taken, so at most one init is pending at a time.
        synchronized (ResourceReceiver.class) {
            pendingInitTask =  new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "do init stuff");
                    NebulaXResource.init();
                }
            };
        }
        // A missing account service is treated as not logged in, so the task waits for a LOGIN
        // event.
        RVAccountService accountService = RVProxy.get(RVAccountService.class);
        if (accountService != null && accountService.isLogin()) {
            // Taking the task through the synchronized helper, not reading the field, stops a
            // concurrent LOGIN handler from running it a second time.
            Runnable task = takePendingInitTask();
            if (task != null) {
                task.run();
            }
        } else {
            RVLogger.d(LOG_TAG, "not do init stuff when not Login");
        }
    }

    /**
     * Read-and-clear under the class lock; the first caller gets the task and any later caller
     * gets null.
     */
    private static synchronized Runnable takePendingInitTask() {
        Runnable task = pendingInitTask;
        pendingInitTask = null;
        return task;
    }

    /**
     * The flags are final so the idle-executor runnable can read them after this method returns.
     */
    private void onLogin(final boolean isSwitchAccount, final boolean isFirstLogin, final boolean isWithPwd) {
        RVLogger.d(LOG_TAG, "onLogin, switchAccount: " + isSwitchAccount + ", firstLogin: " + isFirstLogin + ", withPwd: " + isWithPwd);

        // do init below
        if (ProcessUtils.isMainProcess()) { // only main process need to do stuff below
            ExecutorUtils.execute(ExecutorType.IDLE, new Runnable() {
                @Override
                public void run() {
                    // An account switch takes precedence, e.g. isSwitchAccount and isFirstLogin
                    // both true take this branch.
                    if (isSwitchAccount) { // switched account
                        NXAppCreditList.getInstance().onAccountSwitched();
                        updateScoreAndApps();
                    } else {
                        if (isFirstLogin || isWithPwd) { // first login or login with password
                            updateScoreAndApps();
                        } else { // auto login
                            //（每次冷启动只触发一次）
                            if (authLoginHandled) {
                                // Returning here also skips taking the pending init task for this
                                // event.
                                RVLogger.d(LOG_TAG, "sHasHandleAuthLogin, return");
                                return;
                            }

                            // The flag is set before the work starts, so a later auto login in
                            // this process returns early even while this one is still running.
                            authLoginHandled = true;

                            NXAppCreditList.getInstance().onAutoLogin();
                            NXAppCreditList.getInstance().loadScores(false, null);
                            autoDownloadApps();
                        }
                    }

                    //执行延迟任务
                    Runnable task = takePendingInitTask();
                    if (task != null) {
                        // Runs init deferred by a launch without login. It is taken and cleared
                        // before running so it runs at most once.
                        task.run();
                    }
                }
            });

        }
    }

    /**
     * autoLogin场景自动下载一些小程序<br/>
     */
    private void autoDownloadApps() {
        // A config value of "no", in any case, turns off auto download; a missing value or any
        // other value leaves it on.
        String hasSetH5DownloadAll = NXResourceUtils.getConfig("h5_downloadall");
        if ("no".equalsIgnoreCase(hasSetH5DownloadAll)) {
            return;
        }
        RVLogger.d(LOG_TAG, "autoLogin, trigger autoDownLoadApps");
        // Queues one NORMAL-executor task per stored app. Each task looks up its model by key and
        // downloads it only if the resource manager reports it is not already downloaded.
        final Map<String, AppModel> appInfos = AppInfoStorage.getInstance().getAllHighestAppInfo();
        if (appInfos != null && !appInfos.isEmpty()) {
            final RVResourceManager resourceManager = RVProxy.get(RVResourceManager.class);
            for (final String key : appInfos.keySet()) {
                ExecutorUtils.execute(ExecutorType.NORMAL, new Runnable() {
                    @Override
                    public void run() {
                        AppModel model = appInfos.get(key);
                        if (!resourceManager.isDownloaded(model)) {
                            resourceManager.downloadApp(model, false, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * 统一更新积分与应用<br>
     */
    private void updateScoreAndApps() {
        // Shared by the account-switch path and the first-login or password-login path.
        RVLogger.d(LOG_TAG, "updateScoreAndNebulaApps");
        NXAppCreditList.getInstance().loadScores(true, null);
        NXResourceUtils.updateAllApps(true);
    }
}
