package kl.security.pki.pem2;

import kl.security.asn1.AsnObject;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.asn1.SequenceOf;
import kl.security.asn1.UTCTime;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.Name;
import kl.security.pki.x509.SIGNED;
import kl.security.pki.x509.SignatureAlgorithmIdentifier;

/**
 * A partial implementation of an X.509 certificate revocation list.
 */
public class CertificateRevocationList extends SIGNED
{
    public CertificateRevocationList()
    {
        // Puts a ToBeSigned in the signed part. Every getter below casts to it, and any other body
        // would throw ClassCastException.
        setToBeSigned(new ToBeSigned("tbs"));
    }

    public CertificateRevocationList(String inIdentifier)
    {
        this();

        setIdentifier(inIdentifier);
    }

    /**
     * This convenience method sets both the outer and inner algorithm identifiers at the same time.
     */
    @Override
    public void setAlgorithmIdentifierValues(ObjectIdentifier inAlgorithm, AsnObject inParameters)
    {
        // The inner identifier is then filled from the same arguments, so both identifiers name
        // the same algorithm after this call.
        super.setAlgorithmIdentifierValues(inAlgorithm, inParameters);

        // This writes into the existing inner component instead of replacing it, so the encoded
        // structure is left as it is.
        getToBeSignedSignature().getAlgorithm().copy(inAlgorithm);
        getToBeSignedSignature().getParameters().setActual(inParameters);
    }

    /** Accessor.
     *
     * @return the inner signature algorithm identifier
     */
    public AlgorithmIdentifier getToBeSignedSignature()
    {
        return ((ToBeSigned) getToBeSigned()).getSignature();
    }

    /** Accessor.
     *
     * @return the CA distinguished name
     */
    public Name getIssuer()
    {
        return ((ToBeSigned) getToBeSigned()).getIssuer();
    }

    /** Accessor.
     *
     * @return the last update time
     */
    public UTCTime getLastUpdate()
    {
        return ((ToBeSigned) getToBeSigned()).getLastUpdate();
    }

    /** Accessor.
     *
     * @return the next update time
     */
    public UTCTime getNextUpdate()
    {
        return ((ToBeSigned) getToBeSigned()).getNextUpdate();
    }

    /**
     * Returns the sequence of revoked certificate entries.
     */
    public SequenceOf getRevokedCertificates()
    {
        return ((ToBeSigned) getToBeSigned()).getRevokedCertificates();
    }

    /**
     * Entries are appended in call order. Nothing here checks for duplicate serial numbers.
     */
    public void addCRLEntry(CRLEntry inCRLEntry)
    {
        getRevokedCertificates().addComponent(inCRLEntry);
    }

    /**
     * This class holds the portion of the SEQUENCE that will be signed.
     * The signature algorithm is allowed to be different in the inner
     * algorithm identifier than the outer algorithm identifier.
     */
    class ToBeSigned extends Sequence
    {
        private SignatureAlgorithmIdentifier mSignature = new SignatureAlgorithmIdentifier("signature");
        private Name mIssuer;
        private UTCTime mLastUpdate;
        private UTCTime mNextUpdate;
        private SequenceOf mRevokedCertificates;

        public ToBeSigned()
        {
            addComponent(mSignature);

            mIssuer = new Name("issuer");
            addComponent(mIssuer);

            mLastUpdate = new UTCTime("lastUpdate");
            addComponent(mLastUpdate);

            // Unlike revokedCertificates, nextUpdate is not marked optional.
            mNextUpdate = new UTCTime("nextUpdate");
            addComponent(mNextUpdate);

            mRevokedCertificates = new SequenceOf("revokedCertificates");
            // Only CRLEntry elements are expected in this list. It is marked optional because a
            // list may have no revocations.
            mRevokedCertificates.setComponentClass(CRLEntry.class);
            mRevokedCertificates.setOptional(true);
            addComponent(mRevokedCertificates);
        }

        public ToBeSigned(String inIdentifier)
        {
            this();

            setIdentifier(inIdentifier);
        }

    /** Accessor.
     *
     * @return the inner signature algorithm identifier
     */
    public AlgorithmIdentifier getSignature()
    {
        return mSignature;
    }

    /** Accessor.
     *
     * @return the CA distinguished name
     */
    public Name getIssuer()
    {
        return mIssuer;
    }

    /** Accessor.
     *
     * @return the last update time
     */
    public UTCTime getLastUpdate()
    {
        return mLastUpdate;
    }

    /** Accessor.
     *
     * @return the next update time
     */
    public UTCTime getNextUpdate()
    {
        return mNextUpdate;
    }

    /**
     * Returns the sequence of revoked certificate entries.
     */
    public SequenceOf getRevokedCertificates()
    {
        return mRevokedCertificates;
    }

    }
}
