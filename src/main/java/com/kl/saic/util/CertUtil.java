/*
 * Turns Base64 or DER bytes into Certificate objects, and builds a signed certificate from a key
 * pair. For a new certificate it decodes the embedded Base64 template and replaces its subject,
 * issuer, extensions, public key and validity. It then signs the to-be-signed part with the key
 * pair's private key through RSAUtil.sign using SHA1WithRSA. Any template field not reset in
 * generateSelfSignedCert keeps the template's value.
 */
package com.kl.saic.util;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Date;

import kl.security.asn1.DecodeException;
import kl.security.asn1.EncodeException;
import kl.security.pki.x509.Certificate;

import org.apache.commons.codec.binary.Base64;

/**
 * 证书操作工具类
 */
public class CertUtil {
    /**
     * Base64 template certificate. Decoding it yields a complete structure whose chosen fields are
     * then overwritten.
     */
    private static final String B64_CERT = "MIIDrDCCApSgAwIBAgIIfz8ATwAAIWUwDQYJKoZIhvcNAQEFBQAwPzELMAkGA1UEBhMCQ04xCzAJBgNVBAoMAkdBMRIwEAYDVQQDDAllSUQgTUlDMkExDzANBgNVBAUMBjAwMDAxMTAeFw0xMjA4MjIwODA3MDFaFw0xNTA4MjIwODA3MDFaMC8xCzAJBgNVBAYTAkNOMQ8wDQYDVQQKDAYzMTAwMDAxDzANBgNVBAMMBm10ZXN0MDCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAvPEe6aOhaFMm8m5M9bmH2+9H6ms+h58JuQRpRdZWZ1Lhnjkrk1LrHivmgr+DUb4C7FMU24D8QxcFszh6tWFTzhqlTzW28bF0mz1lEeIxETL2pIT/KNB90hMcpRfStr9oBNkeDiwmLBU/GxBRC5hcH4FxjCN8glcL3dyaiJjPXIsCAwEAAaOCAT4wggE6MAwGA1UdEwQFMAMBAQAwHQYDVR0lBBYwFAYIKwYBBQUHAwIGCCsGAQUFBwMEMAsGA1UdDwQEAwIAwDARBglghkgBhvhCAQEEBAMCAIAwPgYIKwYBBQUHAQEEMjAwMC4GCCsGAQUFBzAChiJodHRwOi8vY2VydHMuZWlkLmNuL2VJRE1JQ1Jvb3QuY2VyMDMGA1UdHwQsMCowKKAmoCSGImh0dHA6Ly9jcmwuZWlkLmNuL01JQzJBMTAwMDAxMS5jcmwwNgYDVR0gBC8wLTArBggqgRyG71gCATAfMB0GCCsGAQUFBwIBFhFodHRwOi8vZWlkLmNuL2NwczAfBgNVHSMEGDAWgBSXinCXmismvEr8cgExW+zbQvI+rjAdBgNVHQ4EFgQU3w70+9+diOqcxCXSwOCixu8FwNAwDQYJKoZIhvcNAQEFBQADggEBAE6uVCNc2zIDl6OmdgwU4Os0mUUA1tezTc0oZUzznetRuyl7RwrX4PF3xqiXTTdrTcZfAhEgG2gljsySdzEslIApogObODrtCb8JLwKabIvX6UNrnNPRf/rxde8zjL4hQv0BSafkmt5ZJC7iNdWXf0XOC9gGAUwZJUwSEDW3jpVYU3oI5l6fxZ80dRAAKn79b6Ek2WyqbT6iBfctBP8SI/Y+o7vsvhHawiQ1sUPozn2W5NJsrVD6llXlunHt6N2DGcU9CTwzLu65wQRq7FvimidJ7wFSHQDHACCGLPsnqOMFW9u515E9Yunnpe3ziJD9tBXLWrym3CEQidjeHKN3rKw=";

    /**
     * 生成自签名证书
     *
     * @param keyPair     KeyPair
     * @param subject     String
     * @param issuer      String
     * @param serisNumber int
     * @return Certificate
     * @throws DecodeException          DecodeException
     * @throws EncodeException          EncodeException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws SignatureException       SignatureException
     */
    public static Certificate generateSelfSignedCert(KeyPair keyPair,
                                                     String subject, String issuer, int serisNumber)
            throws DecodeException, EncodeException,
            NoSuchAlgorithmException, InvalidKeyException,
            SignatureException {
        Certificate cert = new Certificate();
        // Starting from a decoded template means every field not set below already holds a valid
        // encoded value.
        cert.decode(Base64.decodeBase64(B64_CERT.getBytes()));
        cert.getSubject().clearComponents();
        cert.getSubject().addRDNs(subject);
        cert.getIssuer().clearComponents();
        cert.getIssuer().addRDNs(issuer);
        // All template extensions are removed, so the resulting certificate carries none.
        cert.getExtensions().clearComponents();
        cert.getSubjectPublicKeyInfo().decode(
                keyPair.getPublic().getEncoded());
        cert.getValidity().getNotBefore()
                .setValue(new Date(System.currentTimeMillis()));
        cert.getValidity()
                .getNotAfter()
                .setValue(
                        new Date(System.currentTimeMillis() + 7 * 86400000));
        // Encoded only after every field is set; changing any field after signing would make the
        // signature not match.
        byte[] b = cert.getToBeSigned().encode();
        // The private key must suit SHA1WithRSA, or sign throws InvalidKeyException.
        byte[] sig = RSAUtil.sign(keyPair.getPrivate(), b, "SHA1WithRSA");
        cert.getSignature().setValue(sig);
        return cert;
    }


    /**
     * 把BASE64编码的证书转换成证书对象
     *
     * @param base64Cert String
     * @return Certificate
     * @throws DecodeException DecodeException
     */
    public static Certificate generateCertificate(String base64Cert)
            throws DecodeException {
        // Null input gives null rather than an exception. Bytes that do not form a certificate
        // make decode throw DecodeException.
        if (base64Cert == null) {
            return null;
        }
        Certificate cert = new Certificate();
        byte[] encoded = Base64.decodeBase64(base64Cert.getBytes());
        cert.decode(encoded);
        return cert;
    }

    /**
     * 把DER编码的证书转换成证书对象
     *
     * @param derCert byte[]
     * @return Certificate
     * @throws DecodeException DecodeException
     */
    public static Certificate generateCertificate(byte[] derCert)
            throws DecodeException {
        // Null gives null. Other input goes straight to decode, which throws DecodeException for
        // malformed DER.
        if (derCert == null) {
            return null;
        }
        Certificate cert = new Certificate();
        cert.decode(derCert);
        return cert;
    }
}
