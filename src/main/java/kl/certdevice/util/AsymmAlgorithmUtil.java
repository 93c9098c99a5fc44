/*
 * Maps an asymmetric algorithm name to a fixed ObjectIdentifier constant, accepting only RSA and
 * SM2.
 */
package kl.certdevice.util;

import kl.security.asn1.ObjectIdentifier;
import kl.security.gb.Identifiers;

/**
 * 非对称算法工具类
 */
public class AsymmAlgorithmUtil {

    /**
     * 根据非对称算法简要描述，获取一个非对称算法ObjectIdentifier
     *
     * @param asymmAlgorithm
     * @return
     */
    public static ObjectIdentifier getAsymEncryptionOIdByName(String asymmAlgorithm) {
        Args.notNull(asymmAlgorithm, "asymmAlgorithm");

        // Upper-casing makes the match case-insensitive, so "sm2" returns the SM2 encryption
        // identifier. A null name has already been rejected with IllegalArgumentException by
        // Args.notNull.
        switch (asymmAlgorithm.toUpperCase()) {
            case "RSA":     // RSA
                return kl.security.pki.pkcs1.Identifiers.rsaEncryption;
            case "SM2":     //国密非对称加密算法SM2
                return Identifiers.id_cn_gmj_algo_sm2_enc;
            default:
                throw new IllegalArgumentException("不支持的非对称算法  " + asymmAlgorithm.toUpperCase());
        }
    }

}
