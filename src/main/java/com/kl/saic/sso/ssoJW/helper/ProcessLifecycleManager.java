/*
 * Restarts the local SSL proxy when the process starts and each time the app comes back to the
 * foreground, using login and policy data saved earlier in the "ZHJW_SSO_SDK" storage space. init
 * sets up the SDK and that storage, runs tryReStartProxy on a new thread, and registers a process
 * lifecycle observer that runs the same check on later ON_START events. tryReStartProxy is
 * synchronized, so concurrent checks run one after another. It restarts only when every required
 * stored value is present, the offline context reports a local cert, and a connect to the first
 * policy app's port is refused. checkAndTryStart then repeats tryRestartCore, which stops any
 * running proxy through stopProxy before starting a new one.
 */
package com.kl.saic.sso.ssoJW.helper;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kl.saic.bean.SMFCtx;
import com.kl.saic.kit.CheckKit;
import com.kl.saic.sso.ssoJW.LiteCertSSOImpl;
import com.kl.saic.sso.ssoJW.LiteCertSSOSDKFactory;
import com.kl.saic.sso.ssoJW.bean.CertApp;
import com.kl.saic.sso.ssoJW.helper.policy.PolicyParseHelper;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.helper.storage.StorageManager;
import com.selladex.sdk.ProxyProfile;
import com.selladex.sdk.exception.SslSdkException;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/*app级别关闭及打开，外部应该光是在应用的application基类中引入该类并初始化既可*/
public class ProcessLifecycleManager {

    /*单例模式构造对象，避免多次唤醒*/
    private static ProcessLifecycleManager mInstance;
    /**
     * Creates the instance lazily; synchronized so two threads making the first call cannot each
     * create one.
     */
    public static synchronized ProcessLifecycleManager getInstance() {
        if(mInstance == null) {
            mInstance = new ProcessLifecycleManager();
        }

        return mInstance;
    }

    /*表示当前是否是预加载尝试启动proxy,由调用者来设置*/
    public static boolean isPreProxyStart = false;
    /**
     * tryRestartCore sets this to true after each start call; nothing else here reads it.
     */
    public static void setIsPreProxyStart(boolean isPreProxyStart_p) {
        isPreProxyStart = isPreProxyStart_p;
    }

    /*存储空间名称及重启proxy时用到的存储键*/
    private static final String mSTName = "ZHJW_SSO_SDK";
    /**
     * These keys are only read here. A restart needs uid, CDS URL, SSO URL, pin version, B64
     * policy and SSL policy all non-empty; tid is read but never checked.
     */
    public static final String uid_key = "SSO_LATEST_UID";
    public static final String tid_key = "SSO_LATEST_TID";
    public static final String B64Policy = "B64_POLICY";
    public static final String ssourl_KEY = "SSO_URL";
    public static final String cdsurl_KEY = "CDS_URL";
    public static final String SSLPolicy = "SSL_POLICY";
    public static final String PIN_VERKEY = "SSO_LATEST_VER";

    /**
     * tryRestartCore writes the app port under this key, and stopProxy reads it back to test that
     * the port has closed.
     */
    public static final String LocalPort = "LOCAL_STATUS_PORT";

    //进程级生命周期
    private Lifecycle mApplifeCycle;
    /**
     * Shared by stopProxy, which shuts it down on errors; stopProxy replaces it when it finds it
     * shut down.
     */
    private static ExecutorService executor =  Executors.newCachedThreadPool();

    public void init(Application app_p) {

        //初始化sdk及存储空间
        LiteCertSSOSDKFactory.getSdk(app_p);
        StorageManager.init(app_p, mSTName);

        // ProcessLifecycleOwner sends ON_START once for the whole process when the app comes to
        // the foreground, not once per activity.
        mApplifeCycle = ((LifecycleOwner)ProcessLifecycleOwner.get()).getLifecycle();

        // Runs off the calling thread because the check opens sockets and sleeps, and Android
        // forbids network access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //包含网络及等待，必须在线程中
                tryReStartProxy();
            }
        }).start();

        //注册前台监听
        ApplicationObserver observer = new ApplicationObserver();
        mApplifeCycle.addObserver(observer);
    }

    //app回到前台时检查proxy状态
    class ApplicationObserver implements LifecycleObserver {

        /**
         * init already starts a check. The first ON_START, including one replayed to bring a newly
         * added observer up to the current state, is skipped so the same check does not run twice.
         */
        Boolean isFirstObserve=true;
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
            /*第一次onStart不予处理*/
            if(isFirstObserve==true)
            {
                isFirstObserve=false;
                LogLite.d("ProcessLifecycleManager,SSLSTATE GroundListener first foreground skip!");
                return;
            }

            LogLite.d("ProcessLifecycleManager,SSLSTATE GroundListener find app from back to Foreground!");
            // Each return to the foreground starts its own thread. Because tryReStartProxy is
            // synchronized, overlapping threads wait and then each repeat the full check.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //包含网络及等待，必须在线程中
                        tryReStartProxy();
                    } catch (Throwable e) {
                        LogLite.d("ProcessLifecycleManager,SSLSTATE GroundListener try control app failed error="+ CheckKit.getStringFromThrow(e));
                    }
                }
            }).start();
        }
    }


    /*
    主入口函数，判断是否需要后台重启服务，判断条件是:
    1. 各种登入数据都已经保存
    2. 本地有证书
    3. proxy端口已不可连接
    */
    private synchronized void tryReStartProxy() {
        LogLite.d("ProcessLifecycleManager,we on foreGroud form back now,let's check if need reStartProxy");

        //1.登入数据检测
        String uid = StorageManager.getInstance().query(uid_key, String.class);
        String tid = StorageManager.getInstance().query(tid_key, String.class);
        String cdsurl = StorageManager.getInstance().query(cdsurl_KEY, String.class);
        String ssourl = StorageManager.getInstance().query(ssourl_KEY, String.class);
        String latestpinver = StorageManager.getInstance().query(PIN_VERKEY,String.class);
        String b64Policy = StorageManager.getInstance().query(B64Policy,String.class);
        String ssopolicy = StorageManager.getInstance().query(SSLPolicy,String.class);
        LogLite.d("ProcessLifecycleManager,data what we have are *"+cdsurl+"*," +
                "*"+ssourl+"*,*"+ssopolicy+"*.");

        // TextUtils.isEmpty is true for null or "", so any value never saved ends the check
        // without touching the proxy.
        if(TextUtils.isEmpty(uid)
                ||TextUtils.isEmpty(cdsurl)
                ||TextUtils.isEmpty(b64Policy)
                ||TextUtils.isEmpty(ssourl)
                ||TextUtils.isEmpty(latestpinver)
                ||TextUtils.isEmpty(ssopolicy)) {
            LogLite.d("ProcessLifecycleManager,it seems that proxy have not started,no need to restart!");
            return;
        }

        LogLite.d("ProcessLifecycleManager,bingo,we need reStartProxy,try it now!");

        //检测完成，进入重启
        try {

            //1.获取SMF_Context结构体
            SMFCtx smfCrx = (SMFCtx) LiteCertSSOImpl.ismf.SMF_InitializeOffline(uid,b64Policy).getObject();
            // Without a context the cert cannot be checked, so the restart is abandoned.
            if(smfCrx==null)
            {
                LogLite.e("ProcessLifecycleManager,so sad,tryReStartProxy failed just init!");
                return;
            }

            //2.检查本地证书状态
            boolean isCertLocal=true;
            // Any non-zero state means there is no usable local cert. A null result would throw on
            // the cast, which the catch below logs.
            if(((Integer) LiteCertSSOImpl.ismf.SMF_CertState(smfCrx,isCertLocal).getObject()).intValue()!=0) {
                LogLite.d("ProcessLifecycleManager,No cert local,don't need to restart proxy!");
                return;
            }


            LogLite.w("ProcessLifecycleManager,Very important Waring,we are trying to RestartProxy!");

            // Only the first app of the parsed policy decides which port is tested and which
            // server is used. An empty list throws at get(0) and is logged by the outer catch.
            List<CertApp> certApps = PolicyParseHelper.getAppInfo( PolicyParseHelper.parseAppSSLPolicy(ssopolicy),null);
            CertApp firstApp =certApps.get(0);

            //测试端口，判断proxy是否还在运行
            LogLite.w("ProcessLifecycleManager,try test if proxy is start!");
            // getProxyState returns false only when the connection is refused. A non-numeric
            // appPort throws NumberFormatException, which the outer catch handles.
            if(getProxyState(Integer.parseInt(firstApp.appPort))==false) {

                //服务已经挂掉了
                LogLite.w("ProcessLifecycleManager,worest condition,we need to RestartProxy!");
                // The policy name is prefixed with a fixed HTTP status line, and tryRestartCore
                // passes it to the proxy as its "Policy" value.
                String firstRule = "HTTP/1.1 200 OK\n" + PolicyParseHelper.getUTF8Name(ssopolicy);
                checkAndTryStart(5, firstRule, certApps,latestpinver);
            }
            else {
                LogLite.d("ProcessLifecycleManager,thanks god,our proxy is running properly!");
            }

        } catch (Throwable e) {
            LogLite.e("ProcessLifecycleManager,so sad,tryReStartProxy failed"+CheckKit.getStringFromThrow(e));
        }

    }


    /**
     * Loops while the proxy is not up and a pin version exists, for at most maxRetryTimes_p
     * attempts. With 5, attempts 1 to 5 run and the check at retryTimes 6 breaks, so the worst
     * case is about 50 s of sleeping plus up to 3 s per stop wait. An interrupted sleep propagates
     * to tryReStartProxy's catch.
     */
    private void checkAndTryStart(int maxRetryTimes_p, String accessPolicy_p,List<CertApp> certApps_p,String latestpinver)
            throws InterruptedException {

        boolean retflag = false;//本次启动结果保存
        int retryTimes = 1;//已经进行的次数

        String latest_pin_p = latestpinver;
        while (false==retflag&&!TextUtils.isEmpty(latest_pin_p)) {
            if(retryTimes > maxRetryTimes_p) {
                //这里给检测一个最大次数，怕遇到bug死循环了
                break;
            }

            //异步启动
            try {
                // A failed attempt is only logged. The loop still waits and tests the port,
                // because a start may have partly succeeded.
                tryRestartCore(accessPolicy_p,certApps_p.get(0),latest_pin_p);
                LogLite.d("ProcessLifecycleManager,we have try restart proxy for "+retryTimes+"times,best wishes!");
            } catch (Exception e) {
                LogLite.e("ProcessLifecycleManager,so sad,tryReStartProxy failed at "
                        +retryTimes+" times "+CheckKit.getStringFromThrow(e));
            }

            //等待启动后再检测sslproxy是否正常工作
            Thread.sleep(1000*10);

            /*判断sslproxy是否工作，ret==true可以退出了*/
            int port = Integer.parseInt(certApps_p.get(0).appPort);
            // Tested again only after the 10 s sleep, giving the proxy time to bind its port.
            retflag = getProxyState(port);
            //更新最新的pin版本
            latest_pin_p = StorageManager.getInstance().query(PIN_VERKEY,String.class);

            LogLite.d("ProcessLifecycleManager,try restart proxy times "+ retryTimes +"times,ret="+retflag);

            retryTimes++;
        }

    }

    /*
    内部启动核心函数，先停止旧的proxy再按策略重新启动
    */
    private void tryRestartCore(String accessPolicy_p,CertApp certapp_p,String pinKeyVer_p) throws SslSdkException{
        //重要，restart的时候会关闭以前
        stopProxy(3);

        // The server address comes from the first policy app. The local port is not set on the
        // profile here.
        ProxyProfile profile = new ProxyProfile("Default-ZHJW-SSL");

        profile.mServerIp = certapp_p.serverIP;
        profile.mServerPort = certapp_p.serverPort;

        // Only the first entry returned from this cert store is bound to the pin version. An empty
        // map leaves no cert set before the start.
        Map<String, String> allcerts = LiteCertSSOImpl.mProxyControl.listCert("libSKFFileStore.so");
        for(Map.Entry<String,String> entry : allcerts.entrySet()) {
            LiteCertSSOImpl.mProxyControl.setCert(entry.getKey(), pinKeyVer_p);
            break;//只给第一张证书
        }

        // These values must be set before startProxy, which starts the proxy with them.
        LiteCertSSOImpl.mProxyControl.setValue("SSLMethod", "gmvpn");
        LiteCertSSOImpl.mProxyControl.setValue("Cipher",
                "-ALL:+kRSA:+aRSA:AES256-SHA:RSA-ECDSA-AES256-SM3:ECC-SM4-SM3");
        LiteCertSSOImpl.mProxyControl.setValue("Policy", accessPolicy_p);//这里把策略内容放进去
        LiteCertSSOImpl.mProxyControl.startProxy(profile);

        //保存最后暴露出来的端口
        String port = certapp_p.appPort;
        // Saving the port lets a later stopProxy test that this port has closed.
        StorageManager.getInstance().insert(ProcessLifecycleManager.LocalPort,port);
        setIsPreProxyStart(true);
    }


    /*停止sslproxy,并等待本地端口关闭*/
    public boolean stopProxy(int waitTimesXsec) throws SslSdkException {

        // Waits only when the proxy reports running and stopProxy returns 1. In every other case
        // it returns true at once without checking the port.
        if(LiteCertSSOImpl.mProxyControl.getProxyStatus()==true&&LiteCertSSOImpl.mProxyControl.stopProxy()==1) {

            //用最后启动的port测试停止了没
            String port = StorageManager.getInstance().query(LocalPort,String.class);
            // Stays 0 when no port was ever saved, and 0 is then passed to the stop task.
            int int_port = 0;
            if(!TextUtils.isEmpty(port)) {
                int_port = Integer.parseInt(port);
            }
            SSLStopResultTask task1 = new SSLStopResultTask(int_port);
            //之前出错时线程池被关闭，需要重新创建
            if(executor.isShutdown()) {
                executor = Executors.newCachedThreadPool();
            }
            Future<Boolean> ret = executor.submit(task1);
            //最多等待waitTimesXsec秒取停止结果
            Boolean port_stop = false;//开始为未停止，然后等待
            try {
                // Blocks for at most waitTimesXsec seconds; tryRestartCore passes 3. On interrupt,
                // task failure or timeout, port_stop stays false and the pool is shut down.
                port_stop = ret.get(waitTimesXsec, TimeUnit.SECONDS);
            }catch ( InterruptedException e){
                LogLite.d("ProcessLifecycleManager,get proxy start result error,task interupted:"+ CheckKit.getStringFromThrow(e));
                executor.shutdownNow();
            }catch (ExecutionException e){
                LogLite.d("ProcessLifecycleManager,get proxy start result error,excute error:"+ CheckKit.getStringFromThrow(e));
                executor.shutdownNow();
            }catch (TimeoutException e){
                LogLite.d("ProcessLifecycleManager,get proxy start result error,time out:"+ CheckKit.getStringFromThrow(e));
                ret.cancel(true);//超时了，这里只能强制退出
                executor.shutdownNow();
            }

            // tryRestartCore ignores this result and starts the new proxy anyway.
            return port_stop;
        }
        return true;
    }


    //利用本地socket连接来判定proxy是否正常，只有连接被拒绝才认为未启动
    private boolean getProxyState(int port_p) {

        LogLite.d("ProcessLifecycleManager,try to get sslproxy by test socket.");

        // A successful connect to loopback means the proxy is listening. The socket is closed
        // right away because it only serves as a probe.
        try {
            Socket socket = new Socket("127.0.0.1", port_p);
            socket.close();
            LogLite.d("ProcessLifecycleManager,try to get sslproxy by test socket end,socket close.");

        } catch (IOException e) {
            e.printStackTrace();
            String emsg = CheckKit.getStringFromThrow(e);
            // The refusal is detected from the exception text, lowercased. Any other IOException,
            // such as a timeout, falls through and counts as running.
            if(emsg.toLowerCase().contains("refused")==true) {
                LogLite.d("ProcessLifecycleManager,try to get sslproxy by test socket end,socket refused,proxy not start!.");
                return false;
            }
        }

        return true;
    }



}
