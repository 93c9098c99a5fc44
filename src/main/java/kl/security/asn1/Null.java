/*
 * A primitive type (tag 5) that never carries a value. It accepts only a null value, has no
 * default, and always encodes empty contents.
 */
package kl.security.asn1;

public class Null extends AbstractPrimitiveObject
{
    public Null()
    {
        super();
        setType( 5 );
    }

    public Null( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }

    protected Class getCopyableClass()
    {
        return Null.class;
    }

    public void setValue( Object aValue )
    {
        // Null is allowed, so copy or generic code that passes null still works.
        if ( aValue != null )
            throw new UnsupportedOperationException( "cannot set non-null value on NULL." );
    }

    public Object getValue()
    {
        return null;
    }

    public Object getDefaultValue()
    {
        throw new UnsupportedOperationException( "cannot getDefaultValue() on NULL." );
    }

    public void setDefaultValue( Object aDefaultValue )
    {
        throw new UnsupportedOperationException( "cannot setDefaultValue() on NULL." );
    }

    public boolean isDefaultValue()
    {
        // This is never reported as default, so a containing structure does not treat NULL as an
        // omittable default component.
        return false;
    }

    protected byte[] makeContentsOctets()
    {
        // The contents are zero octets, so the whole encoding is just the identifier and a zero
        // length.
        return new byte[] {};
    }

    protected void evaluate()
    {
    }

    public String toString()
    {
        return null;
    }
}
