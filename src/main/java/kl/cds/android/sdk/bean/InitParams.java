/*
 * Holds parameters for initialising a certificate device; the cert_device fields name the CSP,
 * device, PIN, application and container, and the cert_type fields describe the certificate type.
 */
package kl.cds.android.sdk.bean;

/**
 * 初始化参数：证书介质与证书类型
 */
public class InitParams {
    public String cert_device_csp_name;
    public String cert_device_device_name;
    public String cert_device_device_pin;
    public String cert_device_application_name;
    public String cert_device_container_name;

    public String cert_type_id;
    public String cert_type_key_asymm_algo;
    public boolean cert_type_is_dual_cert;
    public int cert_type_key_bit_length;
}
