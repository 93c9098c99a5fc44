/*
 * Tests DocDownloader's rules against a server object that serves byte arrays under paths.
 * Robolectric's ConnectivityManager shadow decides which network the downloader sees. Each
 * download starts a fresh DocDownloader with a Result callback, then waits until a path or an
 * error message arrives. The network state is set before each download, because the size cap and
 * the no-network failure depend on it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.dinggov.docsign.DocSignFlowTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import standin.DocSignServerStandIn;

/** DocDownloader's rules: size cap off Wi-Fi, no network, HTTP errors, timeout, path guard, dedupe. */
@RunWith(RobolectricTestRunner.class)
public class DocDownloaderTest {
    DocSignServerStandIn server;

    /**
     * Fields are volatile so the polling in download sees what the callback writes even if it runs
     * on another thread.
     */
    static class Result implements DataCallback<String> {
        volatile String path, code, message;

        public void onDataReceived(String data) { path = data; }
        public void onException(String errorCode, String errorMessage) { code = errorCode; message = errorMessage; }
        public void onProgress(Object data, int progress) { }
        /**
         * Finished once either a saved path or an error message is set.
         */
        boolean done() { return path != null || message != null; }
    }

    @Before
    public void setUp() throws Exception {
        server = new DocSignServerStandIn();
    }

    @After
    public void tearDown() {
        server.close();
    }

    Result download(String path) throws Exception {
        Result result = new Result();
        new DocDownloader().download(server.url(path), "pdf", result);
        DocSignFlowTest.waitFor(result::done);
        return result;
    }

    /**
     * Sets the active network Robolectric reports: type is a ConnectivityManager constant, and
     * connected chooses CONNECTED or DISCONNECTED.
     */
    void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
    }

    @Test
    public void capsSizeOffWifiAndReportsNetworkHttpAndTimeoutFailures() throws Exception {
        // One byte over 10 MiB: it is refused with CODE_FILE_TOO_LARGE on a mobile network but
        // saved whole on Wi-Fi.
        server.put("/big.pdf", new byte[10 * 1024 * 1024 + 1]);
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals(DocDownloader.CODE_FILE_TOO_LARGE, download("/big.pdf").code);
        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(10 * 1024 * 1024 + 1, new File(download("/big.pdf").path).length());

        // A path the server lacks answers 404, reported only in the message text.
        assertEquals("download failed, statusCode: 404", download("/missing.pdf").message);

        network(ConnectivityManager.TYPE_WIFI, false);
        assertEquals(DocDownloader.CODE_NO_NETWORK, download("/big.pdf").code);

        // a host that takes the connection and never answers: the download gives up after two minutes
        network(ConnectivityManager.TYPE_WIFI, true);
        try (ServerSocket silent = new ServerSocket(0)) {
            Result result = new Result();
            new DocDownloader().download("http://127.0.0.1:" + silent.getLocalPort() + "/slow.pdf", "pdf", result);
            // The main looper's clock is advanced by hand. At 119 seconds no error is reported
            // yet; one more second brings the timeout message.
            shadowOf(Looper.getMainLooper()).idleFor(119, TimeUnit.SECONDS);
            assertEquals(null, result.message);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            assertEquals("timeout", result.message);
        }
    }

    @Test
    public void keepsNamesInsideTheFolderAndKeepsAnUnchangedCopy() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, true);
        // a name that decodes to "../../escape" would land outside the document folder
        server.put("/docs/..%2F..%2Fescape", new byte[]{1});
        assertEquals("invalid file path", download("/docs/..%2F..%2Fescape").message);

        server.put("/docs/a.pdf", new byte[]{1, 2, 3});
        // Downloading the same bytes again returns the same path and leaves the file untouched, as
        // its modification time keeps the value set here.
        File first = new File(download("/docs/a.pdf").path);
        first.setLastModified(1000000L);
        assertEquals(first.getPath(), download("/docs/a.pdf").path);
        assertEquals(1000000L, first.lastModified());
        // Changed bytes on the server overwrite the file at the same path.
        server.put("/docs/a.pdf", new byte[]{4, 5});
        assertEquals(first.getPath(), download("/docs/a.pdf").path);
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(first.toPath()));
    }
}
