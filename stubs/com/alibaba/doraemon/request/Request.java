// Stand-in for the maker's Doraemon framework REQUEST artifact (outside code): one HTTP request
// through HttpURLConnection on the THREAD artifact; POST (method 2) sends the params as a form.
package com.alibaba.doraemon.request;

import com.alibaba.doraemon.Priority;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Request {
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    private static final List<RequestStatisticsListener> sStatisticsListeners = new CopyOnWriteArrayList<RequestStatisticsListener>();

    private String mUrl;
    private boolean mCacheable = true;
    private Priority mPriority = Priority.NORMAL;
    private Map<String, String> mParams = new HashMap<String, String>();
    private int mMethod = METHOD_GET;
    private ResponseReceiver mReceiver;
    private volatile boolean mCanceled;
    private com.alibaba.doraemon.threadpool.Thread mThread;

    public static void addStatisticsListener(RequestStatisticsListener listener) {
        sStatisticsListeners.add(listener);
    }

    public Request setRequestUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getRequestUrl() {
        return mUrl;
    }

    public Request setCacheable(boolean cacheable) {
        mCacheable = cacheable;
        return this;
    }

    public Request setPriority(Priority priority) {
        mPriority = priority;
        return this;
    }

    public Request setRequestParams(Map<String, String> params) {
        mParams = params == null ? new HashMap<String, String>() : params;
        return this;
    }

    public Request setMethod(int method) {
        mMethod = method;
        return this;
    }

    public Request setResponseReceiver(ResponseReceiver receiver) {
        mReceiver = receiver;
        return this;
    }

    public void start() {
        mThread = new com.alibaba.doraemon.threadpool.Thread();
        mThread.setPriority(mPriority).addThread2Group("DoraemonRequest");
        mThread.start(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    public void cancel() {
        mCanceled = true;
        if (mThread != null) {
            mThread.cancel(true);
        }
    }

    public void cancel(boolean mayInterruptIfRunning) {
        mCanceled = true;
        if (mThread != null) {
            mThread.cancel(mayInterruptIfRunning);
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    private void execute() {
        if (mReceiver != null) mReceiver.onRequestStarted(this);
        Response response;
        long tx = 0;
        HttpURLConnection conn = null;
        try {
            String form = encode(mParams);
            String url = mUrl;
            if (mMethod != METHOD_POST && form.length() > 0) {
                url = url + (url.contains("?") ? "&" : "?") + form;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setUseCaches(mCacheable);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (mMethod == METHOD_POST) {
                byte[] body = form.getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
                tx = body.length;
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            long total = conn.getContentLengthLong();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                int n;
                while (!mCanceled && (n = in.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                    if (mReceiver != null) mReceiver.onProgressChange(this, total, bytes.size());
                }
                in.close();
            }
            response = new Response(code, bytes.toByteArray(), null);
        } catch (Exception e) {
            response = new Response(-1, null, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) conn.disconnect();
        }
        for (RequestStatisticsListener l : sStatisticsListeners) {
            l.onRequestTraffic(tx, response.dataLength(), mUrl, "Doraemon");
        }
        if (!mCanceled && mReceiver != null) mReceiver.onRequestFinsh(this, response);
    }

    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
