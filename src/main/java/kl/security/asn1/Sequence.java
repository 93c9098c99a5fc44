/*
 * An ordered structure (tag 16). Its contents are its components' encodings joined in component
 * order.
 */
package kl.security.asn1;

public class Sequence extends AbstractStructuredObject
{
    public Sequence()
    {
        super();
        setType( 16 );
    }

    public Sequence( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }

    protected Class getCopyableClass()
    {
        return Sequence.class;
    }

    public boolean isDefaultValue()
    {
        // A sequence with no components is not treated as default. With components, it is default
        // only when every one is.
        if ( hasComponents() )
        {
            for ( int i = 0; i < getComponentCount(); i++ )
            {
                AsnObject component = getComponent( i );
                if ( !component.isDefaultValue() )
                    return false;
            }
            return true;
        }
        return false;
    }

    protected byte[] makeContentsOctets() throws EncodeException
    {
        return catentateComponentEncodings( encodeComponents() );
    }

    protected boolean bIncludeDefaultValueComponent()
    {
        return false;
    }
}
