/*
 * send runs HttpRequestTask's execute, which relies on the two hooks overridden here, and then
 * returns the same parser instance that the SAX parse filled in. The request builder supplies both
 * the header values and the body bytes. Failures in writing the request, in the status code or in
 * the framing of the answer all come out as DownloadException.
 */
package unnamed;

import com.obvivex.emmsdk.base.model.RequestInfoModel;
import com.obvivex.emmsdk.component.net.request.XmlRequestBuilder;
import com.obvivex.sdk.exception.DownloadException;

import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

/**
 * Sends one EMM XML request to the EMM server and reads its answer with the given parser. The
 * request goes as a POST of its bytes (a 4-byte length, least significant byte first, then the
 * UTF-8 XML) with its header fields as HTTP headers; the answer comes in the same frame.
 */
public final class EmmRequestTask<H extends DefaultHandler> extends HttpRequestTask {
    private final XmlRequestBuilder request;
    private final H parser;

    public EmmRequestTask(XmlRequestBuilder request, H parser) {
        this.request = request;
        this.parser = parser;
    }

    /** Returns the parser, filled from the server's answer. */
    public H send(String serverUrl) {
        execute(serverUrl);
        return parser;
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) {
        RequestInfoModel info = request.buildRequestInfo();
        byte[] body = request.buildRequestBytes();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Each field of the request info travels as its own HTTP header; numeric fields are
            // turned into text with String.valueOf.
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("FunctionCode", String.valueOf(info.functionCode));
            connection.setRequestProperty("FlowNum", info.flowNum);
            connection.setRequestProperty("ClientVersion", info.clientVersion);
            connection.setRequestProperty("ClientVersionNum", String.valueOf(info.clientVersionNum));
            connection.setRequestProperty("TenantId", info.tenant_id);
            connection.setRequestProperty("Platform", String.valueOf(info.platform));
            connection.setRequestProperty("Udid", info.udid);
            connection.setRequestProperty("LoginId", info.loginId);
            // Opening the output stream connects the request, and setRequestProperty throws once a
            // connection is made, so every header has to be set before this point.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        } catch (IOException e) {
            // The IOException is wrapped so that it can leave a hook that declares no checked
            // exceptions; DownloadException must therefore be unchecked.
            throw new DownloadException("IO error", e);
        }
    }

    @Override
    protected void onResponse(HttpURLConnection connection, int responseCode) {
        // Any status other than 200 fails before the body is read, including the other 2xx codes.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            throw new DownloadException("EMM server answered " + responseCode);
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole answer is buffered first, because the length prefix can only be checked
            // against the complete byte count.
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                all.write(buf, 0, n);
            }
            byte[] frame = all.toByteArray();
            // Reads the first four bytes as a little-endian int; & 255 drops sign extension so
            // bytes above 127 count as unsigned. For example, bytes 0A 00 00 00 give 10, so a
            // valid 14-byte frame holds 10 bytes of XML.
            int length = frame.length < 4 ? -1 : (frame[0] & 255) | (frame[1] & 255) << 8
                    | (frame[2] & 255) << 16 | (frame[3] & 255) << 24;
            if (length != frame.length - 4) {
                throw new DownloadException("EMM answer of " + frame.length + " bytes announces " + length);
            }
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // Namespace awareness lets the handler receive URI and local names in startElement;
            // the parse starts right after the 4-byte prefix.
            factory.newSAXParser().parse(new ByteArrayInputStream(Arrays.copyOfRange(frame, 4, frame.length)), parser);
        } catch (DownloadException e) {
            throw e;
        } catch (Exception e) {
            throw new DownloadException("bad EMM answer", e);
        }
    }
}
