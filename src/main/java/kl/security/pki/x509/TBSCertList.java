/*
 * Models the signed body of a certificate revocation list for encoding and decoding. Three
 * optional fields sit among the required ones. The decoder can tell which are present by their
 * tags: INTEGER version, Time nextUpdate, an untagged SEQUENCE OF for revocations, and [0] for
 * extensions. Getters expose the issuer, both update times and the revoked list.
 */
package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * TBSCertList ::= SEQUENCE {
 *    version               Version OPTIONAL, -- if present, MUST be v2
 *    signature             AlgorithmIdentifier,
 *    issuer                Name,
 *    thisUpdate            Time,
 *    nextUpdate            Time OPTIONAL,
 *    revokedCertificates   SEQUENCE OF SEQUENCE {...} OPTIONAL,
 *    crlExtensions         [0] EXPLICIT Extensions OPTIONAL }
 */
public class TBSCertList extends Sequence {

    /**
     * Optional: a v1 list omits it, and when present it holds v2, which Version encodes as 1.
     */
    private Version mVersion = new Version("version");
    private SignatureAlgorithmIdentifier mSignature = new SignatureAlgorithmIdentifier("signature");
    private Name mIssuer = new Name("issuer");
    private Time mThisUpdate = new Time("thisUpdate");
    /**
     * Uses the same CHOICE type as thisUpdate, so either UTCTime or GeneralizedTime decodes.
     */
    private Time mNextUpdate = new Time("nextUpdate");
    private RevokedCertificates mRevokedCertificates = new RevokedCertificates("revokedCertificates");
    private Extensions mCrlExtensions = new Extensions("crlExtensions");

    public TBSCertList() {
        // An absent version is recognised because the next field, signature, starts with a
        // SEQUENCE tag rather than INTEGER.
        mVersion.setOptional(true);
        addComponent(mVersion);
        addComponent(mSignature);
        addComponent(mIssuer);
        addComponent(mThisUpdate);
        mNextUpdate.setOptional(true);
        addComponent(mNextUpdate);
        mRevokedCertificates.setOptional(true);
        addComponent(mRevokedCertificates);
        // The context tag separates extensions from revokedCertificates; both are sequences, and
        // without the tag a list with only one of them would be ambiguous.
        mCrlExtensions.setTag(CONTEXT, 0, EXPLICIT, true);
        addComponent(mCrlExtensions);
    }

    public TBSCertList(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Name getIssuer() {
        return mIssuer;
    }

    public Time getThisUpdate() {
        return mThisUpdate;
    }

    public Time getNextUpdate() {
        return mNextUpdate;
    }

    public RevokedCertificates getRevokedCertificates() {
        return mRevokedCertificates;
    }
}
