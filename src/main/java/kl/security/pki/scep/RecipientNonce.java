/*
 * Holds a SCEP recipient nonce as an ASN.1 octet string with an optional identifier.
 */
package kl.security.pki.scep;

import kl.security.asn1.OctetString;

public class RecipientNonce
  extends OctetString
{
  public RecipientNonce()
  {
  }
  
  public RecipientNonce(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
}
