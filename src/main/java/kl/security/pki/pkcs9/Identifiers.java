/*
 * Declares PKCS#9 attribute-type identifiers as static constants, all under one arc, and gives
 * them their values in the static block when the class loads.
 */
package kl.security.pki.pkcs9;

import kl.security.asn1.ObjectIdentifier;

/**
 * PKCS#9 attribute types.
 */
public class Identifiers {
    public static final ObjectIdentifier pkcs_9 = new ObjectIdentifier("pkcs_9");
    public static final ObjectIdentifier contentType = new ObjectIdentifier("contentType");
    public static final ObjectIdentifier messageDigest = new ObjectIdentifier("messageDigest");
    public static final ObjectIdentifier signingTime = new ObjectIdentifier("signingTime");
    public static final ObjectIdentifier extensionRequest = new ObjectIdentifier("extensionRequest");
    public static final ObjectIdentifier SMIMECapabilities = new ObjectIdentifier("SMIMECapabilities");
    public static final ObjectIdentifier id_ct_TSTInfo = new ObjectIdentifier("id_ct_TSTInfo");
    public static final ObjectIdentifier friendlyName = new ObjectIdentifier("friendlyName");
    public static final ObjectIdentifier localKeyId = new ObjectIdentifier("localKeyId");

    static {
        // Set before the others, since each later line appends its suffix to this arc.
        pkcs_9.setValue("1.2.840.113549.1.9");
        contentType.setValue(pkcs_9, "3");
        messageDigest.setValue(pkcs_9, "4");
        signingTime.setValue(pkcs_9, "5");
        // Gives 1.2.840.113549.1.9.14, the same value that the SCEP class sets for extensionReq in
        // full.
        extensionRequest.setValue(pkcs_9, "14");
        SMIMECapabilities.setValue(pkcs_9, "15");
        // A suffix may hold several components: this yields 1.2.840.113549.1.9.16.1.4.
        id_ct_TSTInfo.setValue(pkcs_9, "16.1.4");
        friendlyName.setValue(pkcs_9, "20");
        // Type of the attribute that LocalKeyId fills with a SHA-1 hash of a certificate.
        localKeyId.setValue(pkcs_9, "21");
    }
}
