/*
 * Maps signature algorithm names to constants, each with a readable label, and looks names up
 * regardless of case.
 */
package com.kl.saic.constant;

/**
 * 签名算法
 */
public enum SignMethod {
    SGD_SHA1_RSA("SHA1WITHRSA", "RSA签名(SHA1)"),
    SGD_SHA256_RSA("SHA256WITHRSA", "RSA签名(SHA256)"),
    SGD_SM3_SM2("SM3WITHSM2", "SM2签名(SM3)"),
    UNKNOWN("UNKNOWN", "未知签名算法");

    private final String signType;
    private final String desc;

    SignMethod(String signType, String desc) {
        this.signType = signType;
        this.desc = desc;
    }

    public String getSignType() {
        return signType;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按算法名取值，未知算法为 UNKNOWN
     */
    public static SignMethod valueTypeOf(String algorithm) {
        // Linear search that ignores case: "sha256withrsa" gives SGD_SHA256_RSA, while a null or
        // unmatched name falls through to UNKNOWN.
        for (SignMethod m : values()) {
            if (m.signType.equalsIgnoreCase(algorithm)) {
                return m;
            }
        }
        return UNKNOWN;
    }
}
