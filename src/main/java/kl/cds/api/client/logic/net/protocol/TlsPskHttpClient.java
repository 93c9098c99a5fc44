/*
 * Sends one API call through a TlsPskClient on the regular service port and returns the parsed
 * reply as a map. The flow matches PublicTlsPskHttpClient, apart from the port source and the null
 * check. A class-wide PSK is decrypted when the first instance is built. request opens a client
 * for each call, sets the timeouts and routes GET or POST to excuteRequest. validateResponse then
 * checks the status, records the session cookie and parses the body. Failures are mapped to
 * LocalErrorCode values inside CdsApiException.
 */
package kl.cds.api.client.logic.net.protocol;

import android.text.TextUtils;

import com.norroro.sdk.helper.log.LogLite;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kl.cds.api.client.logic.bean.HeadParams;
import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.api.client.logic.exception.LocalErrorCode;
import kl.cds.api.client.logic.head.AbstractHeadParams;
import kl.cds.api.client.logic.helper.LogClient;
import kl.cds.api.client.logic.helper.NetParamsAdapter;
import kl.cds.api.client.logic.helper.URLHelper;
import kl.cds.api.client.logic.utils.AESCryptUtils;
import kl.cds.api.tsp.exception.TspException;
import kl.net.psk.client.TlsPskClient;

public class TlsPskHttpClient implements NetClient {

    /**
     * Fixed IV and key source consumed only by decPSK.
     */
    private static final String iv = "thisIsIv12345678";
    private static final String pskKey = "YOUR_PSK_KEY";
    /**
     * Shared by all instances of this class and separate from the public variant's field; empty
     * means decryption has not yet succeeded.
     */
    private static String psk = "";
    private IApiClientCfg apiClientCfg;


    /**
     * Args.notNull throws for a null config before anything is stored; the PSK is decrypted only
     * while psk is still empty.
     */
    public TlsPskHttpClient(IApiClientCfg apiClientCfg) throws CdsApiException {
        Args.notNull(apiClientCfg, "apiClientCfg");
        this.apiClientCfg = apiClientCfg;
        if (TextUtils.isEmpty(psk)) {
            decPSK();
        }
    }

    /**
     * Base64-decodes and decrypts the configured ciphered PSK with a key made from pskKey and the
     * fixed IV, then keeps it as UTF-8 text. Any exception is logged and turned into
     * LOCAL_BUILD_SECURITY_FAILED, and psk stays empty for a later retry.
     */
    private void decPSK() throws CdsApiException {
        try {
            byte[] decrypt = AESCryptUtils.decryptB64(AESCryptUtils.generateKey(pskKey), iv.getBytes("UTF-8"),
                    apiClientCfg.getCipheredPskId());
            psk = new String(decrypt, "UTF-8");
        } catch (Exception e) {
            LogLite.e("PSK解密错误", e);
            throw new CdsApiException(LocalErrorCode.LOCAL_BUILD_SECURITY_FAILED, e);
        }
    }


    @Override
    public Map<String, Object> request(AbstractHeadParams headParams, Map<String, Object> inData) throws CdsApiException {
        // Outside the try, so a malformed port string throws NumberFormatException directly
        // instead of a mapped error.
        int port = Integer.parseInt(apiClientCfg.getServicePort());
        // The client is closed when this block exits, which happens after validateResponse has
        // consumed the entity.
        try (TlsPskClient pskClient = new TlsPskClient(port, "ID-KL-CDS-TLS-PSK-V1", psk)) {
            String method = headParams.getApisURI().getMethod();
            HttpConnectionParams.setSoTimeout(pskClient.getParams(),
                    apiClientCfg.getReadTimeOut());
            HttpConnectionParams.setConnectionTimeout(pskClient.getParams(),
                    apiClientCfg.getConnectTimeOut());
            HttpResponse response;
            // The string switch is exact: only "GET" and "POST" proceed, any other text throws
            // LOCAL_NONSUPPORT_PROTOCOL with the method in its message.
            switch (method) {
                case HttpGet.METHOD_NAME:
                    response = excuteRequest(pskClient, inData, headParams, true);
                    break;
                case HttpPost.METHOD_NAME:
                    response = excuteRequest(pskClient, inData, headParams, false);
                    break;
                default:
                    throw LocalErrorCode.LOCAL_NONSUPPORT_PROTOCOL.toException("请求方式：" + method);
            }
            return validateResponse(headParams, response);
        } catch (CdsApiException e) {
            throw e;
        } catch (IOException e) {
            LogClient.e("网络连接失败", e);
            throw LocalErrorCode.LOCAL_NETWORK_FAILED.toException();
        } catch (TspException e) {
            LogClient.e("连接服务器时建立安全连接失败", e);
            throw LocalErrorCode.LOCAL_BUILD_SECURITY_FAILED.toException();
        } catch (Exception e) {
            throw LocalErrorCode.LOCAL_UNKNOW_ERROR.toException();
        }
    }

    /**
     * Only POST encodes, logs and attaches inData; GET sends the URL alone.
     */
    private HttpResponse excuteRequest(
            TlsPskClient client, Map<String, Object> inData,
            AbstractHeadParams headParams, boolean isGet) throws IOException, CdsApiException {
        HttpRequestBase httpRequestBase;
        Set<Map.Entry<String, Object>> entries = headParams.getHeadParams().entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
        if (isGet) {
            httpRequestBase = new HttpGet(URLHelper.getUrlStr(apiClientCfg, headParams));
        } else {
            HttpPost httpPost = new HttpPost(URLHelper.getUrlStr(apiClientCfg, headParams));
            byte[] reqBytes = NetParamsAdapter.checkInData(headParams, inData);
            NetParamsAdapter.printReqData(apiClientCfg, headParams, reqBytes);
            httpPost.setEntity(new ByteArrayEntity(reqBytes));
            httpRequestBase = httpPost;
        }
        // Null or empty keys and values are skipped; each value is cast to String, so another type
        // throws ClassCastException.
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();
            String value = (String) next.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue;
            httpRequestBase.setHeader(key, value);
        }

        return client.execute(httpRequestBase);
    }

    /**
     * A 413 becomes LOCAL_REQUEST_DATA_TOO_BIG without reading the body; other non-200 codes put
     * the body text, in the platform charset, into LOCAL_NETWORK_FAILED.
     */
    private Map<String, Object> validateResponse(AbstractHeadParams headParams, HttpResponse resp) throws CdsApiException, IOException {
        int httpCode = resp.getStatusLine().getStatusCode();
        if (httpCode == 413) {
            throw LocalErrorCode.LOCAL_REQUEST_DATA_TOO_BIG.toException();
        }
        byte[] resultBytes = EntityUtils.toByteArray(resp.getEntity());
        if (200 != httpCode) {
            throw LocalErrorCode.LOCAL_NETWORK_FAILED.toException(new String(resultBytes));
        }
        // Stored only while no cookie is held globally, and only the first Set-Cookie header is
        // kept.
        if (TextUtils.isEmpty(HeadParams.getCookie_value())) {
            Header[] cookies = resp.getHeaders("Set-Cookie");
            if (cookies != null && cookies.length != 0) {
                HeadParams.setCookie_value(cookies[0].getValue());
            }
        }
        // The 200 body is logged and then parsed by NetParamsAdapter into the result map.
        NetParamsAdapter.printRespData(headParams.getApisURI(), resultBytes);
        return NetParamsAdapter.checkOutData(headParams, resultBytes);
    }
}
