/*
 * Models CertId as a SEQUENCE of a GeneralName issuer followed by an INTEGER serial number, with
 * neither optional and both added in the order they must appear.
 */
package kl.security.pki.crmf;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.GeneralName;

/**
 * CertId ::= SEQUENCE {
 *    issuer           GeneralName,
 *    serialNumber     INTEGER }
 */
public class CertId extends Sequence {

    private GeneralName mIssuer = new GeneralName("issuer");
    private AsnInteger mSerialNumber = new AsnInteger("serialNumber");

    public CertId() {
        addComponent(mIssuer);
        addComponent(mSerialNumber);
    }

    public CertId(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
