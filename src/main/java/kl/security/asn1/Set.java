package kl.security.asn1;

import java.util.Vector;

public class Set extends AbstractStructuredObject
{
    public Set()
    {
        super();
        setType( 17 );
    }

    public Set( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }

    protected Class getCopyableClass()
    {
        return Set.class;
    }

    public boolean isDefaultValue()
    {
        if ( hasComponents() )
        {
            for ( int i = 0; i < getComponentCount(); i++ )
            {
                AsnObject component = getComponent( i );
                if ( ! component.isDefaultValue() )
                    return false;
            }
            return true;
        }
        return false;
    }

    protected byte[] makeContentsOctets() throws EncodeException
    {
        return catentateComponentEncodings( sortEncodings( encodeComponents() ) );
    }

    /*
     * Sort octet streams in ascending order where one array is greater
     * than another simply if it has any component octet that is greater
     * than the corresponding component octet in the array to which it is
     * being compared, or if all like-numbered octets are the same, but one
     * array has more octets than the other.
     */
    protected Vector sortEncodings( Vector encodings )
    {
        Vector sorted = new Vector( encodings.size() );
        while ( ! encodings.isEmpty() )
        {
            int min = 0;
            for ( int i = 1; i < encodings.size(); i++ )
                if ( compareEncodings( (byte[])encodings.elementAt( i ), (byte[])encodings.elementAt( min ) ) < 0 )
                    min = i;
            sorted.addElement( encodings.elementAt( min ) );
            encodings.removeElementAt( min );
        }
        return sorted;
    }

    protected int compareEncodings( byte[] one, byte[] two )
    {
        int n = Math.min( one.length, two.length );
        int i;
        for ( i = 0; i < n && one[i] == two[i]; i++ );
        if ( i == n ) // all like-numbered octets are the same
        {
            return one.length - two.length;
        }
        else
        {
            int b1 = one[ i ];
            if ( b1 < 0 )
                b1 += 256;
            int b2 = two[ i ];
            if ( b2 < 0 )
                b2 += 256;
            return b1 - b2;
        }
    }

    protected boolean bIncludeDefaultValueComponent()
    {
        return false;
    }
}
