package com.kl.saic.constant;

/**
 * 签名算法
 */
public enum SignMethod {
    SGD_SHA1_RSA("SHA1WITHRSA"),
    SGD_SHA256_RSA("SHA256WITHRSA"),
    SGD_SM3_SM2("SM3WITHSM2"),
    UNKNOWN("UNKNOWN");

    private final String desc;

    SignMethod(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按算法名取值，未知算法为 UNKNOWN
     */
    public static SignMethod valueTypeOf(String algorithm) {
        for (SignMethod m : values()) {
            if (m.desc.equalsIgnoreCase(algorithm)) {
                return m;
            }
        }
        return UNKNOWN;
    }
}
