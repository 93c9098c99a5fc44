/* Stand-in for the TLS-PSK HTTP client library (outside code, not served): opens a TLS-PSK
 * connection (Bouncy Castle) to the request's host on the given port, sends one HTTP/1.1 request
 * and reads the response. */
package kl.net.psk.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHttpResponse;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.util.EntityUtils;
import kl.cds.api.tsp.exception.TspException;
import org.bouncycastle.tls.BasicTlsPSKIdentity;
import org.bouncycastle.tls.PSKTlsClient;
import org.bouncycastle.tls.TlsClientProtocol;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;

/**
 * Sends one HTTP/1.1 request over a TLS-PSK channel and parses the reply into an HttpClient
 * response. execute connects a socket to the URI's host on the constructor's port, with the
 * timeouts set in getParams(), and runs a Bouncy Castle PSK handshake; a failed handshake becomes
 * TspException. It then writes the request line, Host, Content-Length, the request's own headers
 * and the body. The reply's body is read up to its Content-Length, or to end of stream when there
 * is none, and close closes the last socket opened.
 */
public class TlsPskClient implements AutoCloseable {
    private final int port;
    private final String identity;
    private final String psk;
    private final HttpParams params = new BasicHttpParams();
    private Socket socket;

    public TlsPskClient(int port, String identity, String psk) {
        this.port = port;
        this.identity = identity;
        this.psk = psk;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpResponse execute(HttpRequestBase request) throws IOException {
        URI uri = request.getURI();
        socket = new Socket();
        socket.connect(new java.net.InetSocketAddress(uri.getHost(), port), HttpConnectionParams.getConnectionTimeout(params));
        socket.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
        TlsClientProtocol tls = new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream());
        try {
            tls.connect(new PSKTlsClient(new BcTlsCrypto(new SecureRandom()),
                    new BasicTlsPSKIdentity(identity, psk.getBytes(StandardCharsets.UTF_8))));
        } catch (IOException e) {
            throw new TspException("TLS-PSK handshake failed", e);
        }
        byte[] body = request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null
                ? EntityUtils.toByteArray(((HttpEntityEnclosingRequest) request).getEntity()) : new byte[0];
        StringBuilder head = new StringBuilder(request.getMethod()).append(' ')
                .append(uri.getRawPath()).append(uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                .append(" HTTP/1.1\r\nHost: ").append(uri.getHost()).append(':').append(port)
                .append("\r\nContent-Length: ").append(body.length).append("\r\n");
        for (Header h : request.getAllHeaders()) {
            head.append(h.getName()).append(": ").append(h.getValue()).append("\r\n");
        }
        OutputStream out = tls.getOutputStream();
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
        return readResponse(tls.getInputStream());
    }

    private static HttpResponse readResponse(InputStream in) throws IOException {
        String[] status = readLine(in).split(" ", 3);
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, Integer.parseInt(status[1]),
                status.length > 2 ? status[2] : "");
        int length = -1;
        for (String line; !(line = readLine(in)).isEmpty(); ) {
            int colon = line.indexOf(':');
            String name = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
            response.addHeader(name, value);
            if ("Content-Length".equalsIgnoreCase(name)) length = Integer.parseInt(value);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (length < 0 || body.size() < length) && (n = in.read(buf, 0,
                length < 0 ? buf.length : Math.min(buf.length, length - body.size()))) > 0; ) {
            body.write(buf, 0, n);
        }
        response.setEntity(new ByteArrayEntity(body.toByteArray()));
        return response;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    @Override
    public void close() throws IOException {
        if (socket != null) socket.close();
    }
}
