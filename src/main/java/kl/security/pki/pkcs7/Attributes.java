/*
 * PKCS#7 SET OF Attribute that passes a shared TypeMapper to each member and looks members up by
 * their type.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.AsnObject;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.SetOf;
import kl.security.asn1.TypeMapper;
import kl.security.pki.x501.Attribute;

/**
 *  Attributes ::= SET OF Attribute
 */
public class Attributes extends SetOf 
{
    /**
     * Handed to each attribute as it is added. Set it before adding or decoding attributes, since
     * attributes added earlier keep the mapper they were given.
     */
    private TypeMapper mTypeMapper;

    public Attributes()
    {
        setComponentClass(Attribute.class);
    }
    public Attributes (String identifier)
    {
        this();
        setIdentifier (identifier);
    }
    
    public Attribute getAttribute (int i)
    {
        return (Attribute)getComponent(i);
    }

    public void setTypeMapper (TypeMapper typeMapper)
    {
        mTypeMapper = typeMapper;
    }

    /**
     * Every component passed here must be an x501 Attribute.
     */
    public void addComponent (AsnObject o)
    {
        super.addComponent (o);
        Attribute a = (Attribute)o;
        a.setTypeMapper (mTypeMapper);
    }

    /**
     * Linear search by attribute type. It returns the first match when types repeat, or null if
     * nothing matches.
     */
    public Attribute findAttribute (ObjectIdentifier oi)
    {
        int l = getComponentCount();

        for (int i=0; i<l; i++) {
            Attribute a = getAttribute (i);
            if (oi.equals (a.getType())) {
                return a;
            }
        }
        return null;
    }    
}
