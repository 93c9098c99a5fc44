package kl.security.pki.x509;

import kl.security.asn1.AsnObject;
import kl.security.asn1.BitString;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;

/**
 ASN.1 structure that represents a signed SEQUENCE:
 <pre>
 SIGNED {ToBeSigned} ::= SEQUENCE {
 toBeSigned        ToBeSigned,
 algorithmIdentifier   AlgorithmIdentifier,
 signature         BIT STRING }
 </pre>
 */
public class SIGNED
        extends Sequence
{

    /**
     * ToBeSigned
     */
    private AsnObject mToBeSigned = null;

    /**
     * AlgorithmIdentifier
     */
    private SignatureAlgorithmIdentifier mAlgorithmIdentifier;

    /**
     * SIGNATURE
     */
    private BitString mSignature;

    /**
     Default constructor.
     */
    public SIGNED()
    {
        // Represents SIGNED: toBeSigned, algorithm identifier, signature.
        super();

        // mToBeSigned is still null here. This reserves position 0, so the algorithm and the
        // signature take positions 1 and 2.
        addComponent(mToBeSigned);

        mAlgorithmIdentifier =
                new SignatureAlgorithmIdentifier("algorithmIdentifier");
        addComponent(mAlgorithmIdentifier);

        mSignature = new BitString("signature");
        addComponent(mSignature);
    }


    /**
     Constructor with identifier.

     @param ident Identifier
     */
    public SIGNED(String ident)
    {
        this();
        setIdentifier(ident);
    }


    /**
     Constructor with ToBeSigned AsnObject.

     @param tbs ToBeSigned AsnObject
     */
    public SIGNED(AsnObject tbs)
    {
        // The default constructor builds all three slots first, then the payload replaces slot 0.
        this();
        setToBeSigned(tbs);
    }


    /**
     Constructor with identifier.

     @param tbs Object to be signed
     @param ident Identifier
     */
    public SIGNED(AsnObject tbs, String ident)
    {
        this(tbs);
        setIdentifier(ident);
    }


    /**
     Accessor.
     */
    public AsnObject getToBeSigned()
    {
        return mToBeSigned;
    }


    /**
     Accessor.
     */
    protected void setToBeSigned(AsnObject obj)
    {
        mToBeSigned = obj;
        // The payload must stay at position 0, ahead of the algorithm and the signature.
        setComponent(obj, 0);
    }


    /**
     Accessor.

     @return AlgorithmIdentifier object
     */
    public AlgorithmIdentifier getAlgorithmIdentifier()
    {
        return mAlgorithmIdentifier;
    }


    /**
     Set algorithm identifier values.
     */
    public void setAlgorithmIdentifierValues(
            ObjectIdentifier alg,
            AsnObject params)
    {
        // Copies into the existing child instead of replacing it, so the sequence keeps encoding
        // the same component object.
        mAlgorithmIdentifier.getAlgorithm().copy(alg);
        mAlgorithmIdentifier.getParameters().setActual(params);
    }


    /**
     Accessor.
     */
    public BitString getSignature()
    {
        return mSignature;
    }
}
