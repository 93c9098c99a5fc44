/*
 * Holds an attribute type as an ASN.1 object identifier with an optional identifier.
 */
package kl.security.pki.x501;

import kl.security.asn1.ObjectIdentifier;

public class AttributeType
  extends ObjectIdentifier
{
  public AttributeType()
  {
  }
  
  public AttributeType(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
}
