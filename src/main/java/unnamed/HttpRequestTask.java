/*
 * Runs a single HTTP GET as a template. execute parses the URL, opens a connection with connect
 * and read timeouts, and lets the subclass add settings. It then reads the status code and passes
 * the connection and code to onResponse. Once opened, the connection is disconnected in every
 * case, so onResponse must finish with the body before it returns. Malformed URLs, protocol errors
 * and I/O errors all surface as the unchecked DownloadException with the cause attached.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public abstract class HttpRequestTask {

    private static final String TAG = HttpRequestTask.class.getSimpleName();

    protected final void execute(String url) {
        HttpURLConnection conn = null;
        URL aurl;
        try {
            aurl = new URL(url);
        } catch (MalformedURLException e) {
            throw new com.obvivex.sdk.exception.DownloadException("Bad url.", e);
        }
        try {
            conn = (HttpURLConnection) aurl.openConnection();
            // Timeouts are in milliseconds: 30000 gives 30 seconds to connect and 30 seconds for
            // each read.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");

            // Runs after the method is set but before getResponseCode sends the request, so
            // headers added here still go out.
            configureConnection(conn);
            int responseCode = conn.getResponseCode();
            DownloadLog.log(TAG, describeThread() + "   initConnection   responseCode:" + responseCode);
            // Runtime exceptions from onResponse pass through unwrapped, after the finally block
            // has disconnected.
            onResponse(conn, responseCode);
        } catch (ProtocolException e) {
            throw new com.obvivex.sdk.exception.DownloadException("Protocol error", e);
        } catch (IOException e) {
            throw new com.obvivex.sdk.exception.DownloadException("IO error", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    protected abstract void onResponse(HttpURLConnection connection, int responseCode);

    protected abstract void configureConnection(HttpURLConnection connection);

    /**
     * Produces text such as "Thread Name:main" to prefix log lines.
     */
    protected static String describeThread() {
        StringBuilder sb = new StringBuilder();
        sb.append("Thread Name:");
        sb.append(Thread.currentThread().getName());
        return sb.toString();
    }
}
