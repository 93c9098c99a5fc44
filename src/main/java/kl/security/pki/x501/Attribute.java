/*
 * Represents an X.501 attribute: a type OID followed by a set of at least one value. Values decode
 * as AttributeValue by default. When a type mapper is set, a listener on the type swaps the set's
 * component class once the type is decoded, before the values that follow it in the sequence are
 * read, so they decode into the mapped class. setTypeMapper therefore has to be called before
 * decoding.
 */
package kl.security.pki.x501;

import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.Sequence;
import kl.security.asn1.SetOf;
import kl.security.asn1.TypeMapper;

public class Attribute
  extends Sequence
{
  /**
   * Null until setTypeMapper is called; while null, values keep the default component class.
   */
  private TypeMapper mTypeMapper;
  private AttributeType mType = new AttributeType("type");
  private SetOf mValues;
  
  public Attribute()
  {
    addComponent(mType);
    mValues = new SetOf("values");
    mValues.setComponentClass(AttributeValue.class);
    // A values set with no elements is outside the allowed size.
    mValues.setMinimumSize(1);
    addComponent(mValues);
    // Once the type is decoded, let the mapper pick the class of the values
    mType.addDecodeListener(new DecodeListener()
    {
      public void objectDecoded(AsnObject object)
        throws DecodeException
      {
        // Without a mapper, or when the mapper returns null for this type, the values stay as
        // AttributeValue.
        if (mTypeMapper != null)
        {
          Class mappedClass = mTypeMapper.getActualClass(mType);
          if (mappedClass != null) {
            mValues.setComponentClass(mappedClass);
          }
        }
      }
    });
  }
  
  public Attribute(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
  
  public void setTypeMapper(TypeMapper typeMapper)
  {
    mTypeMapper = typeMapper;
  }
  
  public AttributeType getType()
  {
    return mType;
  }
  
  public SetOf getValues()
  {
    return mValues;
  }
  
  public int getAttributeValueCount()
  {
    return mValues.getComponentCount();
  }
  
  public AsnObject getAttributeValue(int index)
  {
    return mValues.getComponent(index);
  }
}
