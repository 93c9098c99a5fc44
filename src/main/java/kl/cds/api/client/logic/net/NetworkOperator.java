package kl.cds.api.client.logic.net;

import java.util.Map;

import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;

/**
 * 网络请求接口
 */
public interface NetworkOperator {

    /**
     * 获取配置
     *
     * @return 配置
     */
    IApiClientCfg getApiClientCfg();

    /**
     * Json格式请求
     *
     * @param params 参数
     * @param ApisURI    接口名称
     * @return 网络请求结果
     */
    Map<String, Object> requestWithJson(Map<String, Object> params, ApisURI ApisURI) throws CdsApiException;

    /**
     * OctetStream格式上传
     *
     * @param data    待传输数据
     * @param ApisURI 接口名称
     * @return 网络请求结果
     */
    Map<String, Object> requestWithOctetStream(byte[] data, ApisURI ApisURI) throws CdsApiException;

    /**
     * OctetStream格式下载
     *
     * @param params  提交数据
     * @param ApisURI 接口名称
     * @return 下载下来的数据
     */
    byte[] requestWithOctetStream(Map<String, Object> params, ApisURI ApisURI) throws CdsApiException;
}
