package com.selladex.sdk.utils;

import com.talrorix.sslproxy.IProxyConfig;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import unnamed.sme;
import unnamed.smf;
import unnamed.snb;
import unnamed.snc;
import unnamed.sne;

public class NetUtils {
    private static String mResStr;
    private static Throwable mThrowable;

    public static String getResponseFromStatusThread(String resource) throws IOException, InterruptedException {
        // Always targets the local host, on the port configured under "StatusPort".
        return getResponse("127.0.0.1", IProxyConfig.getValue("StatusPort"), resource);
    }

    public static String getResponse(String hostName, String port, String resource) throws IOException, InterruptedException {
        snb client = new snb();
        final snc request = new snc.a_2()
                .b("http://" + hostName + ":" + port + "/" + resource)
                .i();
        // The latch turns the asynchronous call into a blocking one. await has no timeout, so it
        // returns only after one of the callbacks counts down.
        final CountDownLatch lock = new CountDownLatch(1);
        final sme call = client.a(request);
        call.a(new smf() {
            @Override
            public void onFailure(sme call, IOException e) {
                mResStr = null;
                // Only the cause is kept, so the IOException thrown below may wrap null.
                mThrowable = e.getCause();
                lock.countDown();
            }

            @Override
            public void onResponse(sme call, sne response) throws IOException {
                mResStr = response.z().i();
                lock.countDown();
            }
        });
        lock.await();
        // A null result string is treated as failure.
        if (mResStr == null) {
            throw new IOException(mThrowable);
        } else {
            return mResStr;
        }
    }
}
