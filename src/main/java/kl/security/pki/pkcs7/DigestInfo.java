/*
 * PKCS#7 DigestInfo: a digest algorithm identifier followed by the digest bytes, added in the
 * order the ASN.1 SEQUENCE requires.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.Sequence;

/**
 *  [PKCS7]
 *  DigestInfo ::= SEQUENCE {
 *      digestAlgorithm DigestAlgorithmIdentifier,
 *      digest Digest }
 */
public class DigestInfo extends Sequence
{
    private DigestAlgorithmIdentifier mDigestAlgorithm;
    private Digest mDigest;
    
    public DigestInfo()
    {
        mDigestAlgorithm = new DigestAlgorithmIdentifier("digestAlgorithm");
        addComponent (mDigestAlgorithm);
        mDigest = new Digest("digest");
        addComponent (mDigest);
    }
    
    public DigestInfo (String identifier)
    {
        this();
        setIdentifier (identifier);
    }
    
    /**
     * Returns the live component, so setting its algorithm changes what is encoded.
     */
    public DigestAlgorithmIdentifier getDigestAlgorithm()
    {
        return mDigestAlgorithm;
    }
    
    public Digest getDigest()
    {
        return mDigest;
    }

}
