/*
 * Holds an attribute value as an ASN.1 Any, so any encoded type can be held.
 */
package kl.security.pki.x501;

import kl.security.asn1.Any;

public class AttributeValue
  extends Any
{
  public AttributeValue()
  {
  }
  
  public AttributeValue(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
}
