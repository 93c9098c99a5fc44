/*
 * Describes the device sent with a personal policy download as a tree. Applications hold
 * containers, and each container holds its certificate info: signing and encryption certificates
 * and their public keys, all as strings.
 */
package kl.cds.android.sdk.bean.policy;

import java.util.List;

/**
 * 下载个人策略时上送的介质信息：终端mid、已有应用与容器、选中的应用与容器
 */
public class PersonalPolicyParams {
    public String mid;
    public String selected_app;
    public String selected_con;
    public List<DevApplication> apps;

    public static class DevApplication {
        public String app_name;
        public List<DevContainer> cons;
    }

    public static class DevContainer {
        public String con_name;
        public CertInfo con_cert_info;
    }

    public static class CertInfo {
        public String sign_cert;
        public String enc_cert;
        public String sign_cert_public_key;
        public String enc_cert_public_key;
    }
}
