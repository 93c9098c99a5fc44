package com.selladex.sdk.core;

import com.selladex.sdk.ProxyProfile;
import com.selladex.sdk.exception.SslSdkException;

import java.util.Map;

/**
 * 状态变化可通过 ProxyStatus.addStateListener() 设置监听
 * <p>
 * 主要流程：
 * <p>
 * 1、IProxyClientImpl.getInstance(this)  // 获取实例，this 指当前 Context
 * <p>
 * 2、IProxyClient.init(engine_path);   // 初始化，engine_path：SKF 驱动所在路径
 * <p>
 * 3、IProxyClient.listCert(skf);       // 获取证书，skf：SKF 驱动名
 * <p>
 * 4、IProxyClient.setCert(ccard_index, pwd);       // 设置证书， ccard_index：从证书列表（IProxyClient.listCert() 中获取）中选择证书的 index，pwd：证书 PIN
 * <p>
 * 5、IProxyClient.startProxy(profile);       // 开启网关代理， profile：网关配置实例（ServerIp、ServerPort）
 * <p>
 * 其他常用方法
 * IProxyClient.getProxyStatus();       // 获取网关代理状态
 * IProxyClient.getProxyPolicies();       // 获取网关服务策略
 */
public interface IProxyClient {
    /**
     * 网关代理配置文件，用于开启网关使用
     * @param mProxyProfile
     */
    void startProxy(final ProxyProfile mProxyProfile);

    /**
     * 停用网关代理
     * @return
     */
    int stopProxy();

    /**
     * 查询网关代理状态。
     *
     * @return Proxy 的运行状态。
     */
    boolean getProxyStatus() throws SslSdkException;

    /**
     * 查询网关策略。
     *
     * @return 可用的网关策略列表。
     */
    Map<String, Integer> getProxyPolicies() throws SslSdkException;

    static final int ST_SUCCESS = 1;
    static final int ST_FAILED = 0;

    /**
     * 初始化 SDK 客户端
     */
    int init(String engine_path) throws SslSdkException;

    int finish();

    Map<String, String> listCert(String skf) throws SslSdkException;

    int setCert(String ccard_index, String pwd);

    int checkProxyPolicy(String userInput, int port);

    String getConfigFromStatusService(String jsonString) throws SslSdkException;

    int setValue(String key, String value) throws SslSdkException;

    String getValue(String key) throws SslSdkException;


}
