package kl.cds.api.client.logic.helper;

import java.io.IOException;
import java.net.URI;
import java.net.URL;

import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.head.AbstractHeadParams;

/**
 * URL地址获取辅助
 */
public class URLHelper {

    private URLHelper() {
        throw new UnsupportedOperationException("不支持此操作");
    }

    /**
     * 获取URL地址
     *
     * @param apiClientCfg 配置
     * @param headParams   头参数
     * @return URL地址
     */
    public static String getUrlStr(IApiClientCfg apiClientCfg, AbstractHeadParams headParams) throws IOException {
        String urlStr;

        ApisURI apisURI = headParams.getApisURI();
        // The two public-service APIs go to the public port; every other API appends its URI to
        // the service address.
        if (apisURI == ApisURI.SOFT_PACKAGE_UPDATE
                || apisURI == ApisURI.SERVICES_ADDRESS_QUERY) {
            urlStr = getPublicServiceUrl(apiClientCfg) + apisURI.getUri();
        } else {
            urlStr = getResourceUrl(apiClientCfg) + apisURI.getUri();
        }

        return urlStr;
    }

    /**
     * 返回URL实例
     *
     * @param apiClientCfg 配置
     * @param headParams   头参数
     * @return URL实例
     */
    public static URL getUrl(IApiClientCfg apiClientCfg, AbstractHeadParams headParams) throws IOException {
        // A malformed address surfaces as MalformedURLException, an IOException.
        return new URL(getUrlStr(apiClientCfg, headParams));
    }

    /**
     * <pre>
     *  获取该终端地址
     * </pre>
     *
     * @param apiClientCfg 配置
     * @return 终端地址
     */
    private static String getResourceUrl(IApiClientCfg apiClientCfg) {
        // serviceHost is a full address prefix when set from a URL (SMF_Initialize), a bare host
        // when set from "host:port" (SMF_GetOnlineInitPolicy) or left at its default
        String host = apiClientCfg.getServiceHost();
        if (host.contains("://")) {
            return host;
        }
        return String.format("%s://%s:%s/%s", apiClientCfg.getServiceProtocol().name().toLowerCase(),
                host, apiClientCfg.getServicePort(), apiClientCfg.getServiceBasePath());
    }

    /**
     * <pre>
     *  获取公共服务地址
     * <pre/>
     *
     * @param apiClientCfg 配置
     * @return 公共服务地址
     */
    private static String getPublicServiceUrl(IApiClientCfg apiClientCfg) {
        String host = apiClientCfg.getServiceHost();
        if (host.contains("://")) {
            host = URI.create(host).getHost();
        }
        return String.format("%s://%s:%s/%s", apiClientCfg.getPublicServiceProtocol().name().toUpperCase(),
                host, apiClientCfg.getPublicServicePort(), apiClientCfg.getServiceBasePath());

    }
}
