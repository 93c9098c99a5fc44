/*
 * PKCS#7 DigestedData SEQUENCE of version, digest algorithm, inner ContentInfo and digest, built
 * in ASN.1 order so encoding and decoding follow it. The nested ContentInfo picks its own content
 * type while decoding. The getters return the live components.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.Sequence;

/**
 *  [PKCS7]
 *  DigestedData ::= SEQUENCE {
 *      version Version,
 *      digestAlgorithm DigestAlgorithmIdentifier,
 *      contentInfo ContentInfo,
 *      digest Digest }
 *
 *  Version ::= INTEGER
 *  DigestAlgorithmIdentifier ::= AlgorithmIdentifier
 *  ContentInfo ::= SEQUENCE {
 *      contentType ContentType,
 *      content
 *          [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL }
 */
public class DigestedData extends Sequence
{
    private Version mVersion;
    private DigestAlgorithmIdentifier mDigestAlgorithm;
    /**
     * This can itself hold a DigestedData, since ContentInfo maps the digestedData OID back to
     * this class.
     */
    private ContentInfo mContentInfo;
    private Digest mDigest;
    
    public DigestedData()
    {
        mVersion = new Version("version");
        addComponent (mVersion);
        mDigestAlgorithm = new DigestAlgorithmIdentifier("digestAlgorithm");
        addComponent(mDigestAlgorithm);
        mContentInfo = new ContentInfo("contentInfo");
        addComponent (mContentInfo);
        mDigest = new Digest("digest");
        addComponent (mDigest);
    }
    
    public DigestedData(String identifier)
    {
        this();
        setIdentifier (identifier);
    }
    
    public DigestAlgorithmIdentifier getDigestAlgorithm() { return mDigestAlgorithm; }
    
    public Digest getDigest() { return mDigest; }
    
    public Version getVersion() { return mVersion; }
    
    public ContentInfo getContentInfo() { return mContentInfo; }
    
    
}
