/*
 * Models a signed ASN.1 SEQUENCE of three components in fixed order: a to-be-signed body, a
 * signature algorithm identifier and an octet-string signature. Subclasses supply the body through
 * setToBeSigned, which fills the first slot that the no-argument constructor reserves. The
 * algorithm identifier and signature are created here and reached through their getters.
 */
package kl.security.pki.gb.kmV2;

import kl.security.asn1.AsnObject;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.SignatureAlgorithmIdentifier;

/**
 * Provides a structure for holding the components of SIGNED type structures.
 */
public class OccaSIGNED extends Sequence
{
    private AsnObject mToBeSigned = null;
    private SignatureAlgorithmIdentifier mAlgorithmIdentifier;
    private OctetString mSignature;

    public OccaSIGNED()
    {
        // mToBeSigned is still null at this point, so this only reserves index 0 for the body;
        // setToBeSigned later overwrites slot 0, which works only while this stays the first
        // component added.
        addComponent(mToBeSigned);

        mAlgorithmIdentifier = new SignatureAlgorithmIdentifier("algorithmIdentifier");
        addComponent(mAlgorithmIdentifier);

        mSignature = new OctetString("signature");
        addComponent(mSignature);
    }

    public OccaSIGNED(String inIdentifier)
    {
        this();

        setIdentifier(inIdentifier);
    }

    public OccaSIGNED(AsnObject toBeSigned)
    {
        this();

        setToBeSigned(toBeSigned);
    }

    public OccaSIGNED(AsnObject toBeSigned, String inIdentifier)
    {
        this(toBeSigned);

        setIdentifier(inIdentifier);
    }

    public AsnObject getToBeSigned()
    {
        return mToBeSigned;
    }

    protected void setToBeSigned(AsnObject toBeSigned)
    {
        mToBeSigned = toBeSigned;
        // The field and the component list both need the new body, because the getters read the
        // field while encoding walks the components.
        setComponent(toBeSigned, 0);
    }

    public AlgorithmIdentifier getAlgorithmIdentifier()
    {
        return mAlgorithmIdentifier;
    }


    public void setAlgorithmIdentifierValues(ObjectIdentifier inAlgorithm, AsnObject inParameters)
    {
        // This writes into the existing algorithm identifier rather than replacing the field, so
        // objects already returned by getAlgorithmIdentifier see the new values.
        mAlgorithmIdentifier.getAlgorithm().copy(inAlgorithm);
        mAlgorithmIdentifier.getParameters().setActual(inParameters);
    }

    public OctetString getSignature()
    {
        return mSignature;
    }
}
