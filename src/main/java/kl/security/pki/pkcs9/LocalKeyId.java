package kl.security.pki.pkcs9;

import java.security.MessageDigest;

import kl.security.asn1.OctetString;
import kl.security.pki.pkcs12.PKIException;
import kl.security.pki.x509.Certificate;

/**
 * localKeyId ATTRIBUTE ::= { WITH SYNTAX OCTET STRING }: ties a key to its certificate; here the
 * SHA-1 hash of the certificate's encoding.
 */
public class LocalKeyId extends OctetString {

    public LocalKeyId() {
        super();
    }

    public LocalKeyId(Certificate certificate) throws PKIException {
        this();
        setIdentifier("localKeyId");
        try {
            setValue(MessageDigest.getInstance("SHA-1").digest(certificate.encode()));
        } catch (Exception e) {
            throw new PKIException("Unable to hash the certificate", e);
        }
    }
}
