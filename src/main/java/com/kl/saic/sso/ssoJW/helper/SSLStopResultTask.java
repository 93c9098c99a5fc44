/*
 * A Callable that waits for the SSL proxy to stop by checking every 100 ms whether it still runs,
 * and returns true once it does not. It never returns false. It ends only when the proxy stops or
 * the thread is interrupted during the sleep.
 */
package com.kl.saic.sso.ssoJW.helper;

import com.kl.saic.sso.ssoJW.LiteCertSSOImpl;
import com.norroro.sdk.helper.log.LogLite;
import com.selladex.sdk.exception.SslSdkException;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;

/*异步等待proxy停止结果的任务*/
public class SSLStopResultTask implements Callable<Boolean> {

    /**
     * Zero selects the status query on LiteCertSSOImpl.mProxyControl instead of a local port
     * check.
     */
    private int port = 0;

    public SSLStopResultTask(int port_p) {
        port = port_p;
    }

    /*端口为0时查询proxy状态，否则检测本地端口，直到proxy停止*/
    @Override
    public Boolean call() throws Exception {
        while (true) {
            Thread.sleep(100);
            boolean running;
            if (port != 0) {
                try {
                    // A successful connect means something still listens on the port; a refused
                    // connection counts as stopped.
                    new Socket("127.0.0.1", port).close();
                    running = true;
                } catch (IOException e) {
                    running = false;
                }
            } else {
                try {
                    running = LiteCertSSOImpl.mProxyControl.getProxyStatus();
                } catch (SslSdkException e) {
                    // A status error is treated the same as a stopped proxy.
                    running = false;
                }
            }
            LogLite.d("Timer is trying get proxy stop state task,running=" + running);
            if (!running) {
                return true;
            }
        }
    }
}
