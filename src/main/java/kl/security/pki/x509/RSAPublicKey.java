package kl.security.pki.x509;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;

/**
 ASN.1 structure that represents an RSA Public Key:
 <pre>
 RSAPublicKey ::= SEQUENCE {
 modulus           INTEGER,  -- n
 publicExponent    INTEGER   -- e
 }
 </pre>
 */
public class RSAPublicKey extends Sequence {

    /**
     * n
     */
    private AsnInteger mModulus = new AsnInteger("modulus");

    /**
     * e
     */
    private AsnInteger mPublicExponent;

    /**
     Default constructor.
     */
    public RSAPublicKey() {
        super();

        // mModulus already exists from its field initializer. The modulus must be added before
        // publicExponent to match the definition.
        addComponent(mModulus);

        mPublicExponent = new AsnInteger("publicExponent");
        addComponent(mPublicExponent);
    }

    /**
     * Same components as the default constructor, plus an identifier.
     */
    public RSAPublicKey(String ident) {
        this();
        setIdentifier(ident);
    }


    /**
     Accessor.
     */
    public AsnInteger getModulus() {
        return mModulus;
    }


    /**
     Accessor.
     */
    public AsnInteger getPublicExponent() {
        return mPublicExponent;
    }
}
