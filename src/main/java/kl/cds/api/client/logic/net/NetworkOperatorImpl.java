/*
 * Implements the network operator by picking a header type and an HTTP client on each call.
 * requestWithJson and the two requestWithOctetStream variants build a fresh JsonHeadParams or
 * OctetStreamHeadParams, so every request gets a new timestamp header. They then hand off to
 * request, which sends through a client chosen by API. The only shared state is the configuration
 * passed to the constructor.
 */
package kl.cds.api.client.logic.net;

import java.util.HashMap;
import java.util.Map;

import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.api.client.logic.head.AbstractHeadParams;
import kl.cds.api.client.logic.head.JsonHeadParams;
import kl.cds.api.client.logic.head.OctetStreamHeadParams;
import kl.cds.api.client.logic.net.protocol.HttpClient;
import kl.cds.api.client.logic.net.protocol.PublicHttpClient;
import kl.cds.api.client.logic.net.protocol.PublicTlsPskHttpClient;

/**
 * 网络通信接口实现类
 */
public class NetworkOperatorImpl implements NetworkOperator {

    /**
     * 配置上下文
     */
    private IApiClientCfg apiClientCfg;

    /**
     * 构造器
     *
     * @param apiClientCfg 配置
     */
    public NetworkOperatorImpl(IApiClientCfg apiClientCfg) {
        this.apiClientCfg = apiClientCfg;
    }

    @Override
    public IApiClientCfg getApiClientCfg() {
        return apiClientCfg;
    }

    @Override
    public Map<String, Object> requestWithJson(Map<String, Object> params, ApisURI ApisURI) throws CdsApiException {
        AbstractHeadParams headParams = new JsonHeadParams(ApisURI);
        return request(headParams, params);
    }

    @Override
    public Map<String, Object> requestWithOctetStream(byte[] data, ApisURI ApisURI) throws CdsApiException {
        AbstractHeadParams headParams = new OctetStreamHeadParams(ApisURI);
        Map<String, Object> params = new HashMap<>();
        // Stored under the API's URI so that NetParamsAdapter.checkInData finds the upload bytes
        // under the same key.
        params.put(ApisURI.getUri(), data);
        return request(headParams, params);
    }

    @Override
    public byte[] requestWithOctetStream(Map<String, Object> params, ApisURI ApisURI) throws CdsApiException {
        AbstractHeadParams headParams = new OctetStreamHeadParams(ApisURI);
        Map<String, Object> returnMap = request(headParams, params);
        // Reads the raw response that checkOutData stores under the URI key; the result is null
        // when that key is absent, for example after an empty response body.
        return (byte[]) returnMap.get(ApisURI.getUri());
    }

    /**
     * 通信请求
     *
     * @param headParams   头参数
     * @param businessData 业务数据
     * @return 结果数据
     */
    private Map<String, Object> request(AbstractHeadParams headParams, Map<String, Object> businessData)
            throws CdsApiException {
        // The two public-service APIs use the configured public protocol: HTTP and HTTPS share
        // PublicHttpClient, and any other protocol value falls through to PublicTlsPskHttpClient.
        if (headParams.getApisURI().equals(ApisURI.SOFT_PACKAGE_UPDATE)
                || headParams.getApisURI().equals(ApisURI.SERVICES_ADDRESS_QUERY)) {
            // 公共服务接口按配置的协议选择客户端
            Map<String, Object> result;
            switch (apiClientCfg.getPublicServiceProtocol()) {
                case HTTP:
                case HTTPS:
                    result = new PublicHttpClient(apiClientCfg).request(headParams, businessData);
                    break;
                default:
                    result = new PublicTlsPskHttpClient(apiClientCfg).request(headParams, businessData);
                    break;
            }
            return result;
        } else {
            // Every other API, including log upload and TERM_INIT, goes through HttpClient, and a
            // new client is created for each request.
            Map<String, Object> result = new HttpClient(apiClientCfg).request(headParams, businessData);
            return result;
        }
    }

}
