/*
 * Translates a digest algorithm name into a new ObjectIdentifier through a fixed
 * name-to-dotted-OID table. A reverse table is filled alongside it in the static block.
 */
package kl.certdevice.util;

import java.util.HashMap;
import java.util.Map;

import kl.security.asn1.ObjectIdentifier;

/**
 * 摘要操作工具类
 */
public class DigestAlgorithmUtil {

    private static Map<String, String> nameToOidMap = new HashMap<>();

    private static Map<String, String> oidToNameMap = new HashMap<>();

    static {
        nameToOidMap.put("SHA1", "1.3.14.3.2.26");
        nameToOidMap.put("SHA256", "2.16.840.1.101.3.4.2.1");
        nameToOidMap.put("SM3", "1.2.156.10197.1.401");
        nameToOidMap.put("SM3WITHSM2", "1.2.156.10197.1.501");

        oidToNameMap.put("1.3.14.3.2.26", "SHA1");
        oidToNameMap.put("2.16.840.1.101.3.4.2.1", "SHA256");
        oidToNameMap.put("1.2.156.10197.1.401", "SM3");
        oidToNameMap.put("1.2.156.10197.1.501", "SM3WITHSM2");
    }

    public static ObjectIdentifier getDigestAlgorithmOID(String digestAlgorithm) {
        Args.notNull(digestAlgorithm, "digestAlgorithm");

        // Lookup is exact and case-sensitive, so "SHA256" succeeds while "sha256" or "SHA-256"
        // throws IllegalArgumentException.
        String oidValue = nameToOidMap.get(digestAlgorithm);
        if (oidValue == null)
            throw new IllegalArgumentException("不支持的摘要算法  " + digestAlgorithm);

        // A fresh object per call means a caller altering the result cannot affect later calls.
        ObjectIdentifier oid = new ObjectIdentifier();
        oid.setValue(oidValue);
        return oid;
    }
}
