/* Robolectric shadow for the SMF library's SSL natives (com.kl.saic.JInterface, libSKF): a GM-TLS
 * engine that uses the cert device's key. Here it opens a real TLS connection (JSSE) to the given
 * host and port; like an engine without a trust store it accepts the server's certificate, and
 * it does not offer a client certificate. */
package standin.smf;

import com.kl.saic.JInterface;
import com.kl.saic.bean.SMFSslCtx;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kl.common.jni.utils.ReturnBytes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each connection is a JSSE SSLSocket in a static map keyed by the handle that JNISSL_new writes
 * into the context, so JNISSL_new must run before connect, and connect before write, read or
 * shutdown. Failures return -1 and keep the exception text for JNIGetLastError.
 */
@Implements(JInterface.class)
public class ShadowJInterface {
    private static final int FAIL = -1;
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, SSLSocket> SOCKETS = new HashMap<>();
    private static final Map<Long, String> CIPHERS = new HashMap<>();
    private static String lastError = "";

    /**
     * method, enginePath, fileStorePath and keySpec are ignored and cipher is only recorded, so
     * the requested suite plays no part in what JSSE negotiates.
     */
    @Implementation
    protected static synchronized int JNISSL_new(int method, String cipher, String enginePath, String fileStorePath,
                                                 String keySpec, SMFSslCtx ctx) {
        long h = NEXT.getAndIncrement();
        CIPHERS.put(h, cipher);
        ctx.sslHandle = h;
        ctx.connected = false;
        return 0;
    }

    @Implementation
    protected static synchronized int JNISSL_connect(SMFSslCtx ctx, String server, int port) {
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String type) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String type) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(server, port);
            socket.startHandshake();
            SOCKETS.put(ctx.sslHandle, socket);
            ctx.connected = true;
            return 0;
        } catch (Exception e) {
            lastError = String.valueOf(e);
            return FAIL;
        }
    }

    @Implementation
    protected static synchronized int JNISSL_write(SMFSslCtx ctx, byte[] data) {
        try {
            SOCKETS.get(ctx.sslHandle).getOutputStream().write(data);
            SOCKETS.get(ctx.sslHandle).getOutputStream().flush();
            return data.length;
        } catch (IOException | NullPointerException e) {
            lastError = String.valueOf(e);
            return FAIL;
        }
    }

    @Implementation
    protected static synchronized int JNISSL_read(SMFSslCtx ctx, ReturnBytes buffer, int size) {
        try {
            byte[] buf = new byte[size];
            int n = SOCKETS.get(ctx.sslHandle).getInputStream().read(buf);
            if (n > 0) buffer.setValue(Arrays.copyOf(buf, n));
            return n;
        } catch (IOException | NullPointerException e) {
            lastError = String.valueOf(e);
            return FAIL;
        }
    }

    @Implementation
    protected static synchronized int JNISSL_shutdown(SMFSslCtx ctx) {
        try {
            SOCKETS.get(ctx.sslHandle).shutdownOutput();
            return 0;
        } catch (IOException | UnsupportedOperationException | NullPointerException e) {
            try {
                SOCKETS.get(ctx.sslHandle).close();
                return 0;
            } catch (IOException | NullPointerException e2) {
                lastError = String.valueOf(e2);
                return FAIL;
            }
        }
    }

    @Implementation
    protected static synchronized int JNISSL_free(SMFSslCtx ctx) {
        SSLSocket socket = SOCKETS.remove(ctx.sslHandle);
        CIPHERS.remove(ctx.sslHandle);
        ctx.connected = false;
        try {
            if (socket != null) socket.close();
            return 0;
        } catch (IOException e) {
            lastError = String.valueOf(e);
            return FAIL;
        }
    }

    @Implementation
    protected static synchronized String JNIGetLastError() {
        return lastError;
    }
}
