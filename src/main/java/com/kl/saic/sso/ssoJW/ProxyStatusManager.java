/*
 * Checks and stops the local SSL proxy. Static state holds the LiteCertSSOImpl whose mProxyControl
 * is used, a shared cached thread pool, and the singleton. The public constructor, normally
 * reached through getInstance, overwrites the first two, so the static methods that use them need
 * an instance built first. The local status port is read from StorageManager under
 * LOCAL_STATUS_PORT: a nonzero port is probed with a loopback socket, and port 0 defers to the
 * proxy client's own status. Start and stop results are awaited by running SSLResultTask or
 * SSLStopResultTask on a pool with a timeout.
 */
package com.kl.saic.sso.ssoJW;

import android.text.TextUtils;

import com.kl.saic.kit.CheckKit;
import com.kl.saic.sso.ssoJW.helper.ProcessLifecycleManager;
import com.kl.saic.sso.ssoJW.helper.SSLResultTask;
import com.kl.saic.sso.ssoJW.helper.SSLStopResultTask;
import com.kl.saic.sso.ssoJW.helper.policy.PolicyCacheHelper;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.helper.storage.StorageManager;
import com.selladex.sdk.exception.SslSdkException;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ProxyStatusManager {
    /**
     * Shared pool for the instance methods, replaced by getExecutor once it has been shut down;
     * the static methods create their own short-lived pools instead.
     */
    private static ExecutorService executor;
    private static ProxyStatusManager mInstance;
    /**
     * Static although the constructor sets it, so the most recently constructed manager decides
     * which proxy client every static method uses.
     */
    private static LiteCertSSOImpl liteCertSSO;

    public ProxyStatusManager(LiteCertSSOImpl liteCertSSO) {
        this.liteCertSSO = liteCertSSO;
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Only the first call's argument is used; later calls return the existing instance whatever
     * they pass.
     */
    public static synchronized ProxyStatusManager getInstance(LiteCertSSOImpl liteCertSSO) {
        if (null == mInstance) {
            mInstance = new ProxyStatusManager(liteCertSSO);
        }
        return mInstance;
    }

    public static boolean getProxyStatus(boolean checkServerVersion) throws SslSdkException {
        String portStr = StorageManager.getInstance().query("LOCAL_STATUS_PORT", String.class);
        // A missing or empty stored port becomes 0, e.g. "" gives 0 and routes the check to the
        // proxy client; a non-numeric value throws NumberFormatException.
        int mSLocalPort = TextUtils.isEmpty(portStr) ? 0 : Integer.parseInt(portStr);
        LogLite.d("try to get proxy status by port=" + mSLocalPort);
        return getProxyStatus(mSLocalPort, checkServerVersion);
    }

    public static boolean getProxyStatus(int port, boolean checkServerVersion) throws SslSdkException {
        boolean getProxyStatusRet = false;

        // A nonzero port is probed directly; port 0 asks mProxyControl, whose SslSdkException
        // propagates to the caller.
        if (!(port == 0)) {
            getProxyStatusRet = getProxyStateLocal(port);
        } else {
            getProxyStatusRet = liteCertSSO.mProxyControl.getProxyStatus();
        }

        LogLite.d("Timer is trying get proxy stop state task,state=" + getProxyStatusRet);
        return getProxyStatusRet;
    }

    public static boolean getProxyStateLocal(int port) {
        try {
            LogLite.d("try to get sslproxy by test socket.");
            // Connecting and closing at once is the whole probe: a completed connect means
            // something is listening on that loopback port.
            new Socket("127.0.0.1", port).close();
            LogLite.d("try to get sslproxy by test socket end,socket close.");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A refused connection means nothing is listening, so the method returns false with no
            // cleanup. Any other I/O error, e.g. a reset, is treated as a broken proxy: it is
            // stopped, the policy cache is cleared, and a port-0 SSLStopResultTask is awaited for
            // up to 2 seconds.
            if (CheckKit.getStringFromThrow(e).toLowerCase().contains("refused")) {
                LogLite.d("try to get sslproxy by test socket end,socket refused,proxy not start!.");
                return false;
            }
            LogLite.w("try to get sslproxy by test socket end,socket error!" + CheckKit.getStringFromThrow(e));
            ExecutorService exec = Executors.newCachedThreadPool();
            try {
                //socket失败，代表需要进行反初始化操作
                liteCertSSO.mProxyControl.stopProxy();
                PolicyCacheHelper.resetProxyPolicyCache();
                // The stop task's result only reaches the log; this path and the catch below both
                // return false, and the finally shuts the temporary pool down either way.
                boolean stopRet = (boolean) exec.submit(new SSLStopResultTask(0)).get(2, TimeUnit.SECONDS);
               LogLite.w("try to get sslproxy by test socket error,try stop proxy ret=" + stopRet);
                return false;
            } catch (Throwable e1) {
                e1.printStackTrace();
                LogLite.e("try to get sslproxy by test socket error " + CheckKit.getStringFromThrow(e1));
            } finally {
                exec.shutdownNow();
            }
            return false;
        }
    }

    public static void checkAndStopProxy(int timeOut) {
        try {
            // With no proxy client there is nothing to stop. Every other failure, including an
            // SslSdkException from the status check, is logged and swallowed, so callers never see
            // an exception.
            if (liteCertSSO.mProxyControl == null) {
                LogLite.e("proxy init error,so stop proxy failed!");
                return;



            }

            if (ProxyStatusManager.getProxyStatus(true)) {
                // Clears the pre-start flag before stopping, so the flag is false even if
                // stopProxy then fails or times out.
                ProcessLifecycleManager.getInstance().setIsPreProxyStart(false);
                ProxyStatusManager.stopProxy(timeOut);
            }
        } catch (Throwable e) {
            LogLite.e("try check and stop proxy failed!" + CheckKit.getStringFromThrow(e));
        }
    }

    public static boolean stopProxy(int timeOut) throws SslSdkException {

        // SSO_LATEST_VER is blanked on every call, even when the proxy is already down and the
        // method returns true at once.
        StorageManager.getInstance().insert("SSO_LATEST_VER", "");
        int stopProxyRet = -1;
        if (getProxyStatus(true)) {
            stopProxyRet = liteCertSSO.mProxyControl.stopProxy();
        } else {
            return true;
        }

        Future<Boolean> future = null;
        // A stop return other than 1 is only logged, and the method still reports true. On 1, the
        // stop is confirmed by an SSLStopResultTask on the stored port, awaited for timeOut
        // seconds.
        if (!(stopProxyRet == 1)) {
            LogLite.e("get proxy start result error,can't stop proxy!");
        } else {
            ExecutorService exec = Executors.newCachedThreadPool();
            String portStr = StorageManager.getInstance().query("LOCAL_STATUS_PORT", String.class);
            PolicyCacheHelper.resetProxyPolicyCache();
            // Unlike getSSLProxyStopStatus, this path reads LOCAL_STATUS_PORT but leaves it
            // stored.
            int mSLocalPort = TextUtils.isEmpty(portStr) ? 0 : Integer.parseInt(portStr);
            future = exec.submit(new SSLStopResultTask(mSLocalPort));
            Boolean stopped = false;
            try {
                // Interruption, a task failure or a timeout leaves stopped false; only the timeout
                // path cancels the task, and each of the three shuts the temporary pool down.
                stopped = future.get(timeOut, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                LogLite.d("get proxy start result error,task interupted:" + CheckKit.getStringFromThrow(e));
                exec.shutdownNow();
            } catch (ExecutionException e) {
                LogLite.d("get proxy start result error,excute error:" + CheckKit.getStringFromThrow(e));
                exec.shutdownNow();
            } catch (TimeoutException e) {
                LogLite.d("get proxy start result error,time out:" + CheckKit.getStringFromThrow(e));
                future.cancel(true);
                exec.shutdownNow();
            }

            return stopped;
        }
        return true;
    }

    // The shared pool is recreated before reuse if it has been shut down.
    private static synchronized ExecutorService getExecutor() {
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /**
     * An empty port becomes 0, and the wait is at most 2 seconds. Any failure returns false and
     * cancels only this call's task, leaving the shared pool running.
     */
    public boolean getSSLProxyStartStatus(String localPort) {
        // The task receives this manager's liteCertSSO along with the port; a non-numeric port
        // throws before any task is submitted.
        SSLResultTask sslPrxyStartResultTask = new SSLResultTask(TextUtils.isEmpty(localPort) ? 0 : Integer.parseInt(localPort), liteCertSSO);
        Future<Boolean> future = getExecutor().submit(sslPrxyStartResultTask);
        Boolean started = false;
        try {
            started = future.get(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogLite.d("get proxy start result error,task interupted:" + CheckKit.getStringFromThrow(e));
            future.cancel(true);
        } catch (ExecutionException e) {
            LogLite.d("get proxy start result error,excute error:" + CheckKit.getStringFromThrow(e));
            future.cancel(true);
        } catch (TimeoutException e) {
            LogLite.d("get proxy start result error,time out:" + CheckKit.getStringFromThrow(e));
            future.cancel(true);
        }
        return started;
    }

    public boolean getSSLProxyStopStatus() {
        // The port is read and then cleared, so a second call sees an empty value and waits on
        // port 0.
        String portStr = StorageManager.getInstance().query("LOCAL_STATUS_PORT", String.class);
        StorageManager.getInstance().insert("LOCAL_STATUS_PORT", "");
        int mSLocalPort = TextUtils.isEmpty(portStr) ? 0 : Integer.parseInt(portStr);
        SSLStopResultTask sslProxyStopResultTask = new SSLStopResultTask(mSLocalPort);
        Future<Boolean> future = getExecutor().submit(sslProxyStopResultTask);
        Boolean stopped = false;
        try {
            // Waits up to 5 seconds, longer than the 2-second start check; on any failure the task
            // is cancelled and false is returned, while the shared pool keeps running.
            stopped = future.get(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogLite.d("get proxy start result error,task interupted:" + CheckKit.getStringFromThrow(e));
            future.cancel(true);
        } catch (ExecutionException e) {
            LogLite.d("get proxy start result error,excute error:" + CheckKit.getStringFromThrow(e));
            future.cancel(true);
        } catch (TimeoutException e) {
            LogLite.d("get proxy start result error,time out:" + CheckKit.getStringFromThrow(e));
            future.cancel(true);
        }
        return stopped;
    }
}
