package com.selladex.sdk.utils;

import com.talrorix.sslproxy.IProxyConfig;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetUtils {
    private static String mResStr;
    private static Throwable mThrowable;

    public static String getResponseFromStatusThread(String resource) throws IOException, InterruptedException {
        return getResponse("127.0.0.1", IProxyConfig.getValue("StatusPort"), resource);
    }

    public static synchronized String getResponse(String hostName, String port, String resource) throws IOException, InterruptedException {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://" + hostName + ":" + port + "/" + resource)
                .build();
        // A count of 1 lets await below return as soon as either callback finishes.
        final CountDownLatch lock = new CountDownLatch(1);
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mResStr = null;
                // Only the cause is kept, and it may be null, so the IOException thrown later can
                // wrap null.
                mThrowable = e.getCause();
                lock.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    mResStr = response.body().string();
                } catch (IOException e) {
                    mResStr = null;
                    mThrowable = e;
                    throw e;
                } finally {
                    // The latch is released in finally so the waiting caller wakes even when
                    // reading the body fails.
                    lock.countDown();
                }
            }
        });
        lock.await();
        // A null body is treated as failure and rethrown to the caller as an IOException.
        if (mResStr == null) {
            throw new IOException(mThrowable);
        } else {
            return mResStr;
        }
    }
}
