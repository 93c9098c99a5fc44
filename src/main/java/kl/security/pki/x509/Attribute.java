/*
 * Represents an attribute as a type OID followed by a set of at least one value, each held as an
 * AttributeValue. toString renders it as the type's abbreviation, then "=", then the values.
 */
package kl.security.pki.x509;

import kl.security.asn1.Sequence;
import kl.security.asn1.SetOf;

public class Attribute
  extends Sequence
{
  private AttributeType mType = new AttributeType("type");
  private SetOf mValues;
  
  public Attribute()
  {
    addComponent(mType);
    mValues = new SetOf("values");
    mValues.setComponentClass(AttributeValue.class);
    mValues.setMinimumSize(1);
    addComponent(mValues);
  }
  
  public Attribute(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
  
  public AttributeType getType()
  {
    return mType;
  }
  
  public SetOf getValues()
  {
    return mValues;
  }
  
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    
    // The abbreviation comes from the x520 identifiers table for the type OID.
    buffer.append(kl.security.pki.x520.Identifiers.getAbbreviation(mType));
    buffer.append("=");
    // Values are joined by a comma with no spaces, so two values a and b render as "a,b" after the
    // "=".
    for (int i = 0; i < mValues.getComponentCount(); i++)
    {
      if (i > 0) {
        buffer.append(",");
      }
      buffer.append(((AttributeValue)mValues.getComponent(i)).toString());
    }
    return buffer.toString();
  }
}
