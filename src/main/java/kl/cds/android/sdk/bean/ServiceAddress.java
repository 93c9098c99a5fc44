/*
 * Plain holder of four public service addresses, each kept as a string.
 */
package kl.cds.android.sdk.bean;

/**
 * 公开服务地址（CaInfo）
 */
public class ServiceAddress {
    public String crldp;
    public String ocsp;
    public String scep;
    public String cacerts;
}
