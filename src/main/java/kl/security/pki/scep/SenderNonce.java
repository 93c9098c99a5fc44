/*
 * Holds a SCEP sender nonce as an ASN.1 octet string with an optional identifier.
 */
package kl.security.pki.scep;

import kl.security.asn1.OctetString;

public class SenderNonce
  extends OctetString
{
  public SenderNonce()
  {
  }
  
  public SenderNonce(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
}
