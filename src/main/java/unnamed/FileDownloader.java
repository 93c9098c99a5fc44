/*
 * Streams one HTTP GET into the app's cache directory under the given name, on a new thread for
 * each call. It reports either the file's absolute path or an error code and message. A non-200
 * status reports that status as the code and writes no file; any exception reports "-1" with the
 * exception's message.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP into the cache folder on a background thread; the listener hears on
 * that thread.
 */
public class FileDownloader {

    public interface Listener {
        void onSuccess(String filePath);

        void onFailure(String errorCode, String msg);
    }

    public void download(final Context context, final String url, final String fileName, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Thirty-second connect and read limits, so a stalled server ends in onFailure
                    // instead of holding the thread forever.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        listener.onFailure(String.valueOf(code), "下载失败：" + code);
                        return;
                    }
                    // An existing cached file with the same name is overwritten.
                    File file = new File(context.getCacheDir(), fileName);
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 (or 0); both streams close
                        // when the try block exits.
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    listener.onSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    listener.onFailure("-1", e.getMessage());
                } finally {
                    // Runs on every path, including the early return for a non-200 status.
                    if (conn != null) conn.disconnect();
                }
            }
        }, "FileDownloader").start();
    }
}
