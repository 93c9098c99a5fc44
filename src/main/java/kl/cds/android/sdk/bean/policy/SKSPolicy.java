/*
 * Holds the SKS address; sks_port is an Integer, so it stays null when the policy omits it.
 */
package kl.cds.android.sdk.bean.policy;

/**
 * SKS（分割密钥文件存储）服务地址策略
 */
public class SKSPolicy {
    public String sks_ip;
    public Integer sks_port;
    public String sks_protocol;

    @Override
    public String toString() {
        return "SKSPolicy{sks_ip='" + sks_ip + "', sks_port=" + sks_port + ", sks_protocol='" + sks_protocol + "'}";
    }
}
