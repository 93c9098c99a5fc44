/*
 * OCTET STRING subtype used for the certHash field of ESSCertID, with an optional identifier.
 */
package kl.security.pki.ess;

import kl.security.asn1.OctetString;

/**
 * Class for CMS Hash.
 */
public class Hash extends OctetString
{
    public Hash()
    {
        
    }
    
    public Hash(String id)
    {
        this();
        setIdentifier(id);
    }
}
