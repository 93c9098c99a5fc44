/*
 * Builds a multipart/form-data request by hand under a random UUID boundary: each text field as
 * its own part, then the file part named "file", then the closing boundary. The two-argument
 * upload wraps the general one for the read-and-sign upload address. It always runs async, with no
 * headers, fields or MIME type, and turns the JSON answer into a url or an error. In async mode a
 * new thread runs the request and the listener is called there; otherwise the caller's thread
 * blocks and hears the result before upload returns.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads a file as a multipart/form-data POST (the form fields, then the file as "file"), on a
 * background thread when async; the listener gets the response body.
 */
public class FileUploader {

    public interface Listener {
        void onSuccess(String objStr);

        void onFailure(String errInfo);
    }

    /**
     * Uploads a signed file to the read-and-sign upload address (DocSignConfig); the callback gets
     * the stored file's url from the answer ({"url": ...}).
     */
    public void upload(String filePath, final DataCallback<String> callback) {
        upload(DocSignConfig.getUploadUrl(), filePath, new java.io.File(filePath).getName(), null, null, null, true, new Listener() {
            @Override
            public void onSuccess(String objStr) {
                String url = null;
                try {
                    // optString with a null fallback gives null when "url" is absent, and a body
                    // that isn't JSON also leaves url null, so both cases reach onException.
                    url = new org.json.JSONObject(objStr).optString("url", null);
                } catch (org.json.JSONException e) {
                    // no url in the answer
                }
                if (url == null) {
                    callback.onException("", "no url in upload answer");
                } else {
                    callback.onDataReceived(url);
                }
            }

            @Override
            public void onFailure(String errInfo) {
                callback.onException("", errInfo);
            }
        });
    }

    public void upload(final String url, final String filePath, final String fileName, final String mimeType,
                       final Map<String, String> headers, final Map<String, String> fields, boolean async,
                       final Listener listener) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // A new random boundary for each request, which is unlikely to occur inside the
                // file's bytes.
                String boundary = UUID.randomUUID().toString();
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    // The caller's headers are set after this line, so a Content-Type among them
                    // would replace this value and its boundary.
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    if (headers != null) {
                        for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        if (fields != null) {
                            for (Map.Entry<String, String> f : fields.entrySet()) {
                                // For example, the field a=1 is written as
                                // "--B\r\nContent-Disposition: form-data;
                                // name=\"a\"\r\n\r\n1\r\n", encoded as UTF-8.
                                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey()
                                        + "\"\r\n\r\n" + f.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                            }
                        }
                        // A missing or empty MIME type falls back to application/octet-stream for
                        // the file part.
                        String type = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                                + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        try (InputStream in = new FileInputStream(new File(filePath))) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        }
                        // The leading CRLF ends the file bytes, and the boundary followed by "--"
                        // marks the end of the whole body.
                        out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                    }
                    // Called after the output stream has closed; getResponseCode completes the
                    // request and waits for the status.
                    int code = conn.getResponseCode();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // A status of 400 or above carries its body on the error stream, which can be
                    // null; the loop checks for that before reading.
                    try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                    }
                    // Only 2xx statuses count as success, so 201 succeeds while 304 is read but
                    // reported as a failure with its status.
                    if (code / 100 == 2) {
                        listener.onSuccess(body.toString("UTF-8"));
                    } else {
                        listener.onFailure("上传失败：" + code);
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than passing null on.
                    listener.onFailure(String.valueOf(e.getMessage()));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        };
        // The same task runs either way; only the thread it runs on, and so the thread the
        // listener hears on, changes.
        if (async) {
            new Thread(task, "FileUploader").start();
        } else {
            task.run();
        }
    }
}
