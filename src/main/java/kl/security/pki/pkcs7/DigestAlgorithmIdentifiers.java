/*
 * SET OF digest algorithm identifiers, with an insert that skips algorithms already present.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.SetOf;

public class DigestAlgorithmIdentifiers extends SetOf
{
    public DigestAlgorithmIdentifiers() { setComponentClass(DigestAlgorithmIdentifier.class); }
    public DigestAlgorithmIdentifiers (String identifier)
    {
        this();
        setIdentifier (identifier);
    }
    
    /**
     * Compares algorithm OIDs only, not parameters, so adding SHA-256 twice with different
     * parameters keeps only the first. The check is linear in the set size.
     */
    public void addUnique (DigestAlgorithmIdentifier digestAlgorithmIdentifier)
    {
        int l = getComponentCount();
        
        for (int i=0; i<l; i++) {
            DigestAlgorithmIdentifier daid = (DigestAlgorithmIdentifier)getComponent(i);
            if (digestAlgorithmIdentifier.getAlgorithm().equals(daid.getAlgorithm()))
                return;
        }
        addComponent (digestAlgorithmIdentifier);
    }
}
