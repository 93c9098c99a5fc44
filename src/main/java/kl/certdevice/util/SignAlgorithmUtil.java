/*
 * Translates between signature algorithm names and dotted OID strings using two fixed tables
 * filled once at class load, and splits a supported signature name into its digest and key
 * algorithm parts. Unknown names or OIDs raise IllegalArgumentException rather than returning
 * null.
 */
package kl.certdevice.util;

import java.util.HashMap;
import java.util.Map;

import kl.security.asn1.ObjectIdentifier;

public class SignAlgorithmUtil {
    // 名称->OID
    private static Map<String, String> nameToOidMap;
    // OID->名称
    private static Map<String, String> oidToNameMap;
    static {
        nameToOidMap = new HashMap<>();
        nameToOidMap.put("SHA1WITHRSA", "1.2.840.113549.1.1.5");
        nameToOidMap.put("SHA256WITHRSA", "1.2.840.113549.1.1.11");
        nameToOidMap.put("SM3WITHSM2", "1.2.156.10197.1.501");

        // The reverse table also holds two key algorithm OIDs with no entry in the name table, so
        // getAlgorithmByOID can return names that getOIDByName rejects.
        oidToNameMap = new HashMap<>();
        oidToNameMap.put("1.2.840.113549.1.1.5", "SHA1WITHRSA");
        oidToNameMap.put("1.2.840.113549.1.1.11", "SHA256WITHRSA");
        oidToNameMap.put("1.2.156.10197.1.501", "SM3WITHSM2");
        oidToNameMap.put("1.2.840.113549.1.1.1", "RSAENCRYPTION");
        oidToNameMap.put("1.2.840.10045.2.1", "SM2ECC");
    }


    /**
     * 根据签名算法的OID获取签名算法
     */
    public static String getAlgorithmByOID(String oid) {
        Args.notNull(oid, "oid");
        // Only surrounding whitespace is trimmed; the OID must otherwise match a key exactly.
        oid = oid.trim();
        String name = oidToNameMap.get(oid);
        if(name == null){
            throw new IllegalArgumentException("不支持的签名算法 OID " + oid);
        }
        return name;
    }


    /**
     * 根据签名算法获取算法的OID
     */
    public static ObjectIdentifier getOIDByName(String algorithm) {
        Args.notNull(algorithm, "algorithm");
        // Upper-casing makes the lookup case-insensitive, so sm3withsm2 finds the SM3WITHSM2
        // entry.
        algorithm = algorithm.toUpperCase();
        String oid = nameToOidMap.get(algorithm);
        if(oid == null){
            throw new IllegalArgumentException("不支持的签名算法 " + algorithm);
        }
        ObjectIdentifier objectId = new ObjectIdentifier();
        objectId.setValue(oid);
        return objectId;
    }

    /**
     * 根据签名算法获取摘要算法
     */
    public static String getDigestAlgorithm(String algorithm) {
        Args.notNull(algorithm, "algorithm");
        algorithm = algorithm.toUpperCase();
        // 先尝试获取OID, 如果获取不到算法则会异常
        getOIDByName(algorithm);
        // The part before WITH is the digest: SM3WITHSM2 gives SM3, SHA256WITHRSA gives SHA256.
        String[] split = algorithm.split("WITH");
        return split[0];
    }

    /**
     * 根据签名算法获取加密算法
     */
    public static String getEncryptAlgorithm(String algorithm) {
        Args.notNull(algorithm, "algorithm");
        algorithm = algorithm.toUpperCase();
        // 先尝试获取OID, 如果获取不到算法则会异常
        getOIDByName(algorithm);
        // The part after WITH is the key algorithm: SHA1WITHRSA gives RSA.
        String[] split = algorithm.split("WITH");
        return split[1];
    }
}
