/*
 * Holds the salt and iteration count of PKCS#12 password-based encryption as a two-field ASN.1
 * SEQUENCE; EncryptedPrivateKeyInfo fills both fields and sets the object as its algorithm's
 * parameters.
 */
package kl.security.pki.pkcs12;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;

/**
 * pkcs-12PbeParams ::= SEQUENCE {
 *    salt        OCTET STRING,
 *    iterations  INTEGER }
 */
public class PKCS12PBEParams extends Sequence {

    private OctetString mSalt = new OctetString("salt");
    private AsnInteger mIterations = new AsnInteger("iterations");

    public PKCS12PBEParams() {
        // Components encode and decode in the order they are added, so salt must come before
        // iterations.
        addComponent(mSalt);
        addComponent(mIterations);
    }

    public PKCS12PBEParams(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public OctetString getSalt() {
        return mSalt;
    }

    public AsnInteger getIterations() {
        return mIterations;
    }
}
