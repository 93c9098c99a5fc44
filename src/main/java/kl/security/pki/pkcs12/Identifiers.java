/*
 * Holds constants for the PKCS#12 password-based encryption algorithms, the safe-bag types, and
 * the certificate and CRL types held in bags. The PBE algorithms and the bag types each have a
 * parent arc that is set first in the static block, and their members are given as suffixes of it.
 * The certificate and CRL types are set with full values.
 */
package kl.security.pki.pkcs12;

import kl.security.asn1.ObjectIdentifier;

/**
 * PKCS#12 object identifiers: PBE algorithms, bag types and cert/CRL types.
 */
public class Identifiers {
    public static final ObjectIdentifier pkcs_12PbeIds = new ObjectIdentifier("pkcs_12PbeIds");
    public static final ObjectIdentifier pbeWithSHAAnd128BitRC4 = new ObjectIdentifier("pbeWithSHAAnd128BitRC4");
    public static final ObjectIdentifier pbeWithSHAAnd40BitRC4 = new ObjectIdentifier("pbeWithSHAAnd40BitRC4");
    public static final ObjectIdentifier pbeWithSHAAnd3_KeyTripleDES_CBC = new ObjectIdentifier("pbeWithSHAAnd3_KeyTripleDES_CBC");
    public static final ObjectIdentifier pbeWithSHAAnd2_KeyTripleDES_CBC = new ObjectIdentifier("pbeWithSHAAnd2_KeyTripleDES_CBC");
    public static final ObjectIdentifier pbeWithSHAAnd128BitRC2_CBC = new ObjectIdentifier("pbeWithSHAAnd128BitRC2_CBC");
    public static final ObjectIdentifier pbewithSHAAnd40BitRC2_CBC = new ObjectIdentifier("pbewithSHAAnd40BitRC2_CBC");
    public static final ObjectIdentifier bagtypes = new ObjectIdentifier("bagtypes");
    public static final ObjectIdentifier keyBag = new ObjectIdentifier("keyBag");
    public static final ObjectIdentifier pkcs8ShroudedKeyBag = new ObjectIdentifier("pkcs8ShroudedKeyBag");
    public static final ObjectIdentifier certBag = new ObjectIdentifier("certBag");
    public static final ObjectIdentifier crlBag = new ObjectIdentifier("crlBag");
    public static final ObjectIdentifier x509Certificate = new ObjectIdentifier("x509Certificate");
    public static final ObjectIdentifier sdsiCertificate = new ObjectIdentifier("sdsiCertificate");
    public static final ObjectIdentifier x509CRL = new ObjectIdentifier("x509CRL");

    static {
        // The PBE suffixes 1 to 6 are 128-bit and 40-bit RC4, 3-key and 2-key triple DES, and then
        // 128-bit and 40-bit RC2.
        pkcs_12PbeIds.setValue("1.2.840.113549.1.12.1");
        pbeWithSHAAnd128BitRC4.setValue(pkcs_12PbeIds, "1");
        pbeWithSHAAnd40BitRC4.setValue(pkcs_12PbeIds, "2");
        pbeWithSHAAnd3_KeyTripleDES_CBC.setValue(pkcs_12PbeIds, "3");
        pbeWithSHAAnd2_KeyTripleDES_CBC.setValue(pkcs_12PbeIds, "4");
        pbeWithSHAAnd128BitRC2_CBC.setValue(pkcs_12PbeIds, "5");
        pbewithSHAAnd40BitRC2_CBC.setValue(pkcs_12PbeIds, "6");
        // The bag types 1 to 4 under this arc are keyBag, the shrouded PKCS#8 key bag, certBag and
        // crlBag, so certBag, for example, is 1.2.840.113549.1.12.10.1.3.
        bagtypes.setValue("1.2.840.113549.1.12.10.1");
        keyBag.setValue(bagtypes, "1");
        pkcs8ShroudedKeyBag.setValue(bagtypes, "2");
        certBag.setValue(bagtypes, "3");
        crlBag.setValue(bagtypes, "4");
        // The certificate and CRL types come from the PKCS#9 arcs 22 and 23 and not from the
        // PKCS#12 arc, so they are set with full values.
        x509Certificate.setValue("1.2.840.113549.1.9.22.1");
        sdsiCertificate.setValue("1.2.840.113549.1.9.22.2");
        x509CRL.setValue("1.2.840.113549.1.9.23.1");
    }
}
