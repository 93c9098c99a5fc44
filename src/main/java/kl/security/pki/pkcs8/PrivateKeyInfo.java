/*
 * Models an unencrypted PKCS#8 key: version, the key's algorithm identifier, the
 * algorithm-specific key encoding as octets, and optional attributes. Getters expose the first
 * three for reading or filling; the attributes field is used only in encoding and decoding.
 */
package kl.security.pki.pkcs8;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.Attributes;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;

/**
 * PrivateKeyInfo ::= SEQUENCE {
 *    version                   Version,
 *    privateKeyAlgorithm       PrivateKeyAlgorithmIdentifier,
 *    privateKey                PrivateKey,
 *    attributes           [0]  IMPLICIT Attributes OPTIONAL }
 */
public class PrivateKeyInfo extends Sequence {

    /**
     * Written as a plain INTEGER; PKCS#8 uses 0 here.
     */
    private AsnInteger mVersion = new AsnInteger("version");
    private AsymmetricKeyAlgorithmIdentifier mPrivateKeyAlgorithm = new AsymmetricKeyAlgorithmIdentifier("privateKeyAlgorithm");
    /**
     * Holds the key's own DER encoding, such as an RSAPrivateKey, wrapped in an OCTET STRING.
     */
    private OctetString mPrivateKey = new OctetString("privateKey");
    private Attributes mAttributes = new Attributes("attributes");

    public PrivateKeyInfo() {
        addComponent(mVersion);
        addComponent(mPrivateKeyAlgorithm);
        addComponent(mPrivateKey);
        // The IMPLICIT [0] tag replaces the SET tag of Attributes, which is how a decoder
        // recognises the optional trailing field.
        mAttributes.setTag(CONTEXT, 0, IMPLICIT, true);
        addComponent(mAttributes);
    }

    public PrivateKeyInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AsnInteger getVersion() {
        return mVersion;
    }

    public AsymmetricKeyAlgorithmIdentifier getPrivateKeyAlgorithm() {
        return mPrivateKeyAlgorithm;
    }

    public OctetString getPrivateKey() {
        return mPrivateKey;
    }
}
