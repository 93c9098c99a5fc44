package kl.security.pki.x509;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;

/**
 ASN.1 structure that represents an RSA private key--in the clear.
 <pre>
 RSAPrivateKey ::= SEQUENCE {
 version           Version,
 modulus           INTEGER,  -- n
 publicExponent    INTEGER,  -- e
 privateExponent   INTEGER,  -- d
 prime1            INTEGER,  -- p
 prime2            INTEGER,  -- q
 exponent1         INTEGER,  -- d mod (p-1)
 exponent2         INTEGER,  -- d mod (q-1)
 coefficient       INTEGER,  -- (inverse of q) mod p }
 </pre>
 */
public class RSAPrivateKey extends Sequence {

    /**
     * version
     */
    private Version mVersion = new Version("version");

    /**
     * n
     */
    private AsnInteger mModulus;

    /**
     * e
     */
    private AsnInteger mPublicExponent;

    /**
     * d
     */
    private AsnInteger mPrivateExponent;

    /**
     * p
     */
    private AsnInteger mPrime1;

    /**
     * q
     */
    private AsnInteger mPrime2;

    /**
     * d mod (p-1)
     */
    private AsnInteger mExponent1;

    /**
     * d mod (q-1)
     */
    private AsnInteger mExponent2;

    /**
     * (inverse of q) mod p
     */
    private AsnInteger mCoefficient;

    /**
     Default constructor.
     */
    public RSAPrivateKey() {
        super();

        // mVersion is built by its field initializer before this body runs. The order of
        // addComponent calls is the encoding order and must follow the RSAPrivateKey definition
        // above: version, n, e, d, p, q, the two exponents, then the coefficient. Reordering
        // changes the DER and breaks other PKCS#1 parsers.
        addComponent(mVersion);

        mModulus = new AsnInteger("modulus");
        addComponent(mModulus);

        mPublicExponent = new AsnInteger("publicExponent");
        addComponent(mPublicExponent);

        mPrivateExponent = new AsnInteger("privateExponent");
        addComponent(mPrivateExponent);

        mPrime1 = new AsnInteger("prime1");
        addComponent(mPrime1);

        mPrime2 = new AsnInteger("prime2");
        addComponent(mPrime2);

        mExponent1 = new AsnInteger("exponent1");
        addComponent(mExponent1);

        mExponent2 = new AsnInteger("exponent2");
        addComponent(mExponent2);

        mCoefficient = new AsnInteger("coefficient");
        addComponent(mCoefficient);
    }


    /**
     * Constructor with identifier.
     *
     * @param ident Identifier
     */
    public RSAPrivateKey(String ident) {
        this();
        setIdentifier(ident);
    }


    /**
     Accessor.
     */
    public Version getVersion() {
        // Returns the same object held in the sequence, so setting its value changes what this key
        // encodes.
        return mVersion;
    }


    /**
     Accessor.
     */
    public AsnInteger getModulus() {
        // Changing this or any other returned integer changes the encoding directly, because each
        // getter hands out the stored component itself.
        return mModulus;
    }


    /**
     Accessor.
     */
    public AsnInteger getPublicExponent() {
        return mPublicExponent;
    }


    /**
     Accessor.
     */
    public AsnInteger getPrivateExponent() {
        return mPrivateExponent;
    }


    /**
     Accessor.
     */
    public AsnInteger getPrime1() {
        return mPrime1;
    }


    /**
     Accessor.
     */
    public AsnInteger getPrime2() {
        return mPrime2;
    }


    /**
     Accessor.
     */
    public AsnInteger getExponent1() {
        return mExponent1;
    }


    /**
     Accessor.
     */
    public AsnInteger getExponent2() {
        return mExponent2;
    }


    /**
     Accessor.
     */
    public AsnInteger getCoefficient() {
        return mCoefficient;
    }
}
