/*
 * Declares the SCEP message attribute types as static constants under one arc, plus the extension
 * request type. The static block gives them values when the class loads.
 */
package kl.security.pki.scep;

import kl.security.asn1.ObjectIdentifier;

/**
 * SCEP attribute types (arc 2.16.840.1.113733.1.9) and the extension request.
 */
public class Identifiers {
    public static final ObjectIdentifier id_attributes = new ObjectIdentifier("id_attributes");
    public static final ObjectIdentifier messageType = new ObjectIdentifier("messageType");
    public static final ObjectIdentifier pkiStatus = new ObjectIdentifier("pkiStatus");
    public static final ObjectIdentifier failInfo = new ObjectIdentifier("failInfo");
    public static final ObjectIdentifier senderNonce = new ObjectIdentifier("senderNonce");
    public static final ObjectIdentifier recipientNonce = new ObjectIdentifier("recipientNonce");
    public static final ObjectIdentifier transId = new ObjectIdentifier("transId");
    public static final ObjectIdentifier extensionReq = new ObjectIdentifier("extensionReq");

    static {
        // Set first, because messageType through transId are built from it; transId becomes
        // 2.16.840.1.113733.1.9.7.
        id_attributes.setValue("2.16.840.1.113733.1.9");
        messageType.setValue(id_attributes, "2");
        pkiStatus.setValue(id_attributes, "3");
        failInfo.setValue(id_attributes, "4");
        senderNonce.setValue(id_attributes, "5");
        recipientNonce.setValue(id_attributes, "6");
        transId.setValue(id_attributes, "7");
        // Set in full because it is not under the SCEP arc; its value equals pkcs9
        // extensionRequest, so the two separate objects should be compared with equals.
        extensionReq.setValue("1.2.840.113549.1.9.14");
    }
}
