/*
 * OCTET STRING holding the encrypted bytes of PKCS#7 content.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.OctetString;

public class EncryptedContent extends OctetString
{
    public EncryptedContent() {}
    public EncryptedContent(String identifier)
    {
        this();
        setIdentifier(identifier);
    }
}
