/*
 * Builder that collects string parameters, a file path and an UploadCallback; submit then sends
 * them once on a pooled background thread through MultipartFileUploader, with the parameters
 * serialized to JSON as the form's parameter part.
 */
package com.alibaba.doraemon.impl.health.monitor.offline;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class IssueReporter {
    /**
     * Static, so setEndpoint on one instance changes the endpoint for every instance and later
     * submits.
     */
    private static String endpointUrl = "http://issues.example:8000/api/v1/issue/create";

    private Map<String, String> params = new HashMap<String, String>();
    private boolean started = false;
    private String filePath = null;
    private MultipartFileUploader.UploadCallback callback;

    public IssueReporter addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public IssueReporter setEndpoint(String endpoint) {
        IssueReporter.endpointUrl = endpoint;
        return this;
    }

    public IssueReporter setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public IssueReporter setCallback(MultipartFileUploader.UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void submit() {
        // Only the first call on an instance starts an upload; later calls return at once.
        if (started) {
            return;
        }

        started = true;
        final com.alibaba.doraemon.threadpool.Thread thread =
                (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group("MultipartRequest");
        thread.start(new Runnable() {
            @Override
            public void run() {
                MultipartFileUploader uploader = new MultipartFileUploader(callback);
                byte[] data = null;
                // With no parameters data stays null and the parameter part is sent with an empty
                // body.
                if (!params.isEmpty()) {
                    data = JSON.toJSONString(params).getBytes();
                }

                if (callback != null) {
                    callback.onStart();
                }
                // MultipartFileUploader reports its own failures to the same callback before
                // returning false, so a failure can reach onError once from the uploader and again
                // as onError(null) here.
                if (uploader.uploadFile(endpointUrl, data, filePath)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
                else {
                    if (callback != null) {
                        callback.onError(null);
                    }
                }
            }
        });
    }
}
