/*
 * Converts between certificate objects, Base64 text and PEM text. Certificates get the CERTIFICATE
 * armor around a single Base64 block, while PKCS7 data is either armored and wrapped to
 * 64-character lines or stripped back to bare Base64.
 */
package kl.certdevice.util;

import kl.security.pki.pkcs12.PFX;
import kl.security.pki.x509.Certificate;
import kl.security.util.Base64;

/**
 * 证书转换
 *
 */
public class CertFormat {

    public static final String PEM_HEAD = "-----BEGIN CERTIFICATE-----\n";
    public static final String PEM_TAIL = "\n-----END CERTIFICATE-----";
    private static final String PEM_PKCS7_HEAD = "-----BEGIN PKCS7-----\n";
    private static final String PEM_PKCS7_TAIL = "\n-----END PKCS7-----";

    /**
     * 证书转PEM
     *
     * @param cert
     * @return
     */
    public static String CertToPem(Certificate cert) {

        String pem = PEM_HEAD + new String(Base64.encode(cert.getEncoded())) + PEM_TAIL;

        return pem;
    }

    /**
     * PFX证书转PEM
     *
     * @return
     */
    public static String PfxToPem(PFX pfx, String Password) throws Exception{
        return CertToPem(PKCS7Utils.getCertificate(pfx, Password.toCharArray()));
    }

    /**
     * Base64证书列表转PEM
     *
     * @param pemList 分隔符为"|"
     * @return
     */
    public static String Base64ToPem(String pemList) throws Exception {
        // The bar is escaped because split takes a regex. Input "A|B" yields the PEM of A and the
        // PEM of B, joined by "|".
        String pemsList[] = pemList.split("\\|");
        String pems = "";
        for (String str : pemsList) {
            Certificate cert = new Certificate();
            cert.decode(org.apache.commons.codec.binary.Base64.decodeBase64(str.getBytes()));
            pems += CertToPem(cert) + "|";
        }
        return pems.substring(0, pems.length() - 1);
    }

    public static byte[] PemToBase64(byte[] data) throws Exception {
        // Removes the PKCS7 armor lines together with their adjoining newline, then every
        // remaining newline. Text produced by P7PemFormat therefore comes back as one Base64 line.
        String cert = new String(data).replace(PEM_PKCS7_HEAD, "");
        cert = cert.replace(PEM_PKCS7_TAIL, "");
        cert = cert.replace("\n", "");
        return cert.getBytes();
    }

    public static String P7PemFormat(byte[] data) {
        StringBuilder sb = new StringBuilder();
        String p7 = new String(data).replace("\n", "");
        int b = 0, e = 64;
        // Cuts 64-character lines, so a 150-character body becomes lines of 64, 64 and 22. A body
        // of exactly 64 never enters the loop and stays one line, so no empty line comes before
        // the tail.
        while (e < p7.length()) {
            sb.append(p7.substring(b, e));
            sb.append("\n");
            b = e;
            e += 64;
        }
        p7 = sb.append(p7.substring(b, p7.length())).toString();
        p7 = PEM_PKCS7_HEAD + p7 + PEM_PKCS7_TAIL;
        return p7;
    }

}
