/*
 * Maps policy ids, held as strings and grouped by leading digit (1xx, 2xx, 6xx, 7xx), to constants
 * with captions.
 */
package kl.cds.android.sdk.constant;

import kl.cds.android.sdk.exception.CdsSdkException;

public enum TypePolicy {

    G_TRUSTEDSITE("100", "信任站点"),
    G_CERTCHAINS("101", "证书链"),
    G_AUTH("102", "认证策略"),
    G_DEVICE_TYPE("103", "介质类型"),
    G_SKS("104", "SKS地址"),

    P_CERT_TYPE("200", "证书类型"),
    P_DEVICE_MANAGE("201", "介质管理策略"),
    P_CERT_MANAGE("202", "证书管理策略"),

    E_VPN("600", "VPN策略"),
    E_SSL("601", "SSL策略"),

    E_SSL_EX_INFO("602", "代理扩展信息策略"),

    D_PC_SCRIPT("700", "PC客户端业务脚本策略"),
    D_ENV_RESTORE("701", "环境检查修复策略");

    private String id;
    private String caption;

    TypePolicy(String id, String caption) {
        this.id = id;
        this.caption = caption;
    }

    /**
     * Matches with p.id.equals(id), so only an exact string hits: "100" returns G_TRUSTEDSITE,
     * while " 100", "0100" or null find nothing and throw CdsSdkException.
     */
    public static TypePolicy valueOfEnum(String id) throws CdsSdkException {
        for (TypePolicy p : values()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new CdsSdkException("No enum constant " + TypePolicy.class.getCanonicalName() + ".enum.id=" + id);
    }

    public String getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Prints id and caption instead of the constant name, so code that needs the name must call
     * name().
     */
    @Override
    public String toString() {
        return "TypePolicy{" +
                "id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                '}';
    }
}
