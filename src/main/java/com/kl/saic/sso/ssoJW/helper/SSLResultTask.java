/*
 * A Callable that polls every 100 ms until the SSL proxy is up and then returns true. It never
 * returns false, so a caller needs a timeout or cancellation to end it. For a non-zero port it
 * probes a loopback socket; for port 0 it asks the proxy control for its status. In the socket
 * probe a refusal means not running and a connect means running. Any other IO error stops the
 * proxy, resets the policy cache, waits up to 2 s on a stop task, and reports not running.
 */
package com.kl.saic.sso.ssoJW.helper;

import com.kl.saic.kit.CheckKit;
import com.kl.saic.sso.ssoJW.LiteCertSSOImpl;
import com.kl.saic.sso.ssoJW.helper.policy.PolicyCacheHelper;
import com.norroro.sdk.helper.log.LogLite;
import com.selladex.sdk.exception.SslSdkException;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/*异步等待proxy启动结果的任务*/
public class SSLResultTask implements Callable<Boolean> {

    //用以保存LiteCertSSO对象
    private LiteCertSSOImpl liteCertSSO;

    //本地的端口
    private  int port=0;
    /**
     * sso_p is only used when the port is 0.
     */
    public SSLResultTask(int port_p, LiteCertSSOImpl sso_p){
        port = port_p;
        liteCertSSO = sso_p;
    }

    //每100ms试探一下状态，直到proxy启动
    @Override
    public Boolean call() throws Exception {

        boolean state = false;//默认是未启动
        while (true) {
            // Sleeps before the first check. An interrupt, such as from Future.cancel(true),
            // throws here and ends the task, as does an exception from the status check.
            Thread.sleep(100);
            state = getProxyStatus(port,false);

            LogLite.d("Timer is trying get proxy start state task,state="+state);
            if(state==true) {
                return true;
            }
        }
    }


    /*判断约定:
    1.端口为0时，直接查询proxy状态
    2.端口不为0时，通过本地端口连接检测
    */
    public boolean getProxyStatus(int serverport_p,boolean isstop) throws SslSdkException{
        boolean isSSlStart = false;
        // The port decides the method: a non-zero port is tested by connecting, and 0 falls back
        // to the proxy control's own status.
        if(serverport_p!=0) {
            isSSlStart = getProxyStateLocal(serverport_p);
        }
        else {
            isSSlStart = liteCertSSO.mProxyControl.getProxyStatus();
        }

        LogLite.d("Timer is trying get proxy stop state task,state="+isSSlStart);
        return isSSlStart;
    }


    /*测试本地端口监听情况
    连接成功返回true；连接被拒绝返回false；
    其他错误时尝试停止proxy并重置策略缓存，返回false
    */
    public boolean getProxyStateLocal(int port_p) {

        LogLite.d("try to get sslproxy by test socket.");
        try {
            Socket socket = new Socket("127.0.0.1", port_p);
            socket.close();
            LogLite.d("try to get sslproxy by test socket end,socket close.");
        } catch (IOException e) {
            e.printStackTrace();
            String emsg = CheckKit.getStringFromThrow(e);
            // Only a refusal is treated as a proxy that simply has not started yet.
            if(emsg.toLowerCase().contains("refused")==true) {

                LogLite.d("try to get sslproxy by test socket end,socket refused,proxy not start!.");
                return false;
            } else {
                LogLite.w("try to get sslproxy by test socket end,socket error!"+emsg);
                // A separate pool for this cleanup, always shut down in finally whether the stop
                // wait succeeds or not.
                ExecutorService executor =  Executors.newCachedThreadPool();
                try {
                    LiteCertSSOImpl.mProxyControl.stopProxy();
                    PolicyCacheHelper.resetProxyPolicyCache();
                    Future<Boolean> ret = executor.submit(new SSLStopResultTask(0));
                    // Waits at most 2 s for the stop task. A timeout or failure is only logged,
                    // and the method still returns false.
                    Boolean stopRet = ret.get(2,TimeUnit.SECONDS);
                    LogLite.w("try to get sslproxy by test socket error,try stop proxy ret="+stopRet);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                    LogLite.e("try to get sslproxy by test socket error "+CheckKit.getStringFromThrow(e1));
                } finally {
                    executor.shutdownNow();
                }
                return false;
            }
        }

        return true;
    }

}
