package kl.cds.api.client.logic.helper;

import java.io.IOException;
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
        // Only the two public-service APIs build a full address. Every other API appends its URI
        // straight to the configured host, which must therefore already hold scheme, port and path
        // prefix.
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
        return apiClientCfg.getServiceHost();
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
        return String.format("%s://%s:%s/%s", apiClientCfg.getPublicServiceProtocol().name().toUpperCase(),
                apiClientCfg.getServiceHost(), apiClientCfg.getPublicServicePort(), apiClientCfg.getServiceBasePath());

    }
}
