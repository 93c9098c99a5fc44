/*
 * Makes one connection per request. URLHelper builds the address, header values become request
 * headers, a POST body comes from NetParamsAdapter, and the response is checked and parsed back
 * into a map. Every failure reaches the caller as a CdsApiException, chosen by the kind of error
 * caught. The first Set-Cookie received is kept in HeadParams' static cookie value, which is
 * shared across the process.
 */
package kl.cds.api.client.logic.net.protocol;

import android.text.TextUtils;

import com.norroro.sdk.util.ArgsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import kl.cds.api.client.logic.bean.HeadParams;
import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.api.client.logic.exception.LocalErrorCode;
import kl.cds.api.client.logic.head.AbstractHeadParams;
import kl.cds.api.client.logic.helper.LogClient;
import kl.cds.api.client.logic.helper.NetParamsAdapter;
import kl.cds.api.client.logic.helper.URLHelper;

/**
 * Sends API requests over HTTP or HTTPS (the scheme of the address URLHelper builds), one
 * connection per call, with the same headers and response checks as the TLS-PSK clients.
 */
public class HttpClient implements NetClient {
    protected IApiClientCfg apiClientCfg;

    public HttpClient(IApiClientCfg apiClientCfg) {
        ArgsUtils.notNull(apiClientCfg, "apiClientCfg");
        this.apiClientCfg = apiClientCfg;
    }

    @Override
    public Map<String, Object> request(AbstractHeadParams headParams, Map<String, Object> inData) throws CdsApiException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) URLHelper.getUrl(apiClientCfg, headParams).openConnection();
            String method = headParams.getApisURI().getMethod();
            conn.setRequestMethod(method);
            conn.setReadTimeout(apiClientCfg.getReadTimeOut());
            conn.setConnectTimeout(apiClientCfg.getConnectTimeOut());
            for (Map.Entry<String, Object> next : headParams.getHeadParams().entrySet()) {
                // Values are cast to String, so a header of any other type ends in
                // LOCAL_UNKNOW_ERROR through the generic catch; entries with an empty key or value
                // are skipped.
                String value = (String) next.getValue();
                if (TextUtils.isEmpty(next.getKey()) || TextUtils.isEmpty(value)) continue;
                conn.setRequestProperty(next.getKey(), value);
            }
            if ("POST".equals(method)) {
                byte[] reqBytes = NetParamsAdapter.checkInData(headParams, inData);
                NetParamsAdapter.printReqData(apiClientCfg, headParams, reqBytes);
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    // A null body from checkInData is sent as an empty POST body.
                    out.write(reqBytes == null ? new byte[0] : reqBytes);
                }
            } else if (!"GET".equals(method)) {
                throw LocalErrorCode.LOCAL_NONSUPPORT_PROTOCOL.toException("请求方式：" + method);
            }
            return validateResponse(headParams, conn);
        } catch (CdsApiException e) {
            throw e;
        } catch (IOException e) {
            LogClient.e("网络连接失败", e);
            throw LocalErrorCode.LOCAL_NETWORK_FAILED.toException();
        } catch (Exception e) {
            throw LocalErrorCode.LOCAL_UNKNOW_ERROR.toException();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private Map<String, Object> validateResponse(AbstractHeadParams headParams, HttpURLConnection conn)
            throws CdsApiException, IOException {
        int httpCode = conn.getResponseCode();
        // 413 is checked before the body is read, so it gets its own code and not the generic
        // network failure.
        if (httpCode == 413) {
            throw LocalErrorCode.LOCAL_REQUEST_DATA_TOO_BIG.toException();
        }
        // Codes of 400 and above carry their body on the error stream, which may be null; readAll
        // then returns an empty array.
        byte[] resultBytes = readAll(httpCode < 400 ? conn.getInputStream() : conn.getErrorStream());
        // Any code other than 200, including 204 or a redirect, fails with the body text, decoded
        // in the platform charset.
        if (200 != httpCode) {
            throw LocalErrorCode.LOCAL_NETWORK_FAILED.toException(new String(resultBytes));
        }
        // A cookie is captured only while none is stored, so later Set-Cookie headers never
        // replace it; getHeaderField gives the last value when the header repeats.
        if (TextUtils.isEmpty(HeadParams.getCookie_value())) {
            String cookie = conn.getHeaderField("Set-Cookie");
            if (!TextUtils.isEmpty(cookie)) {
                HeadParams.setCookie_value(cookie);
            }
        }
        NetParamsAdapter.printRespData(headParams.getApisURI(), resultBytes);
        return NetParamsAdapter.checkOutData(headParams, resultBytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream is = in) {
                byte[] buf = new byte[4096];
                // InputStream.read blocks until at least one byte arrives or the stream ends, so
                // the > 0 test stops only at end of stream (-1).
                for (int n; (n = is.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
