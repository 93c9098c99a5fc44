/*
 * A SEQUENCE OF Attribute whose constructors fix the element class and a minimum of one element.
 */
package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

public class SubjectDirectoryAttributes
        extends SequenceOf
{
    /**
     Default constructor.
     */
    public SubjectDirectoryAttributes()
    {
        super();
        setComponentClass(Attribute.class);
        // An empty list falls below this minimum.
        setMinimumSize(1);
    }


    /**
     Constructor with identifier.

     @param ident Identifier
     */
    public SubjectDirectoryAttributes(String ident)
    {
        this();
        setIdentifier(ident);
    }
}
