/*
 * Holds an object identifier as an array of longs. The value can come from a dotted string, from
 * another OID plus a suffix, or lazily from a decoded tag. getValue, toString, equals, hashCode
 * and isDefaultValue all call evaluate first, so a decoded OID is unpacked on first use.
 * makeContentsOctets does the reverse packing: the first two arcs go into one octet, and each
 * later arc is written in base 128.
 */
package kl.security.asn1;

import java.util.StringTokenizer;
import java.util.Vector;

public class ObjectIdentifier extends AbstractPrimitiveObject
{
    private long[] mValue;
    private long[] mDefaultValue;

    public ObjectIdentifier()
    {
        super();
        setType( 6 );
    }

    public ObjectIdentifier( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }

    protected Class getCopyableClass()
    {
        return ObjectIdentifier.class;
    }

    public Object getValue()
    {
        // A decoded value is unpacked here on first access. After that mValue is set, and evaluate
        // does nothing more.
        evaluate();
        return mValue;
    }

    public void setValue( ObjectIdentifier oid )
    {
        setValue( oid.getValue() );
    }

    public void setValue( String oid )
    {
        setValue( makeValue( oid ) );
    }

    public void setValue( Object anOctetArray )
    {
        // The argument must be a long array, or the cast throws ClassCastException.
        mValue = (long[])anOctetArray;
    }

    public void setValue( ObjectIdentifier anOid, String aSuffix )
    {
        // The suffix arcs are added after the base OID's arcs. For example, 1.2 plus "3.4" gives
        // 1.2.3.4.
        setValue( (long[])arraycat( (long[])anOid.getValue(), makeValue( aSuffix ) ) );
    }

    public Object getDefaultValue()
    {
        return mDefaultValue;
    }

    public void setDefaultValue( Object anOctetArray )
    {
        mDefaultValue = (long[])anOctetArray;
    }

    public boolean isDefaultValue()
    {
        evaluate();
        // No value counts as default. Otherwise the arcs are compared with the default array,
        // element by element.
        return ( mValue == null ? true : java.util.Arrays.equals( mValue, mDefaultValue ) );
    }

    public long[] makeValue( String anObjectIdentifier )
    {
        // Each dot-separated token is parsed as a long, so "1.2.840" gives {1, 2, 840}. Empty
        // tokens are skipped by the tokenizer, and a non-numeric token throws
        // NumberFormatException.
        Vector values = new Vector();
        StringTokenizer st = new StringTokenizer( anObjectIdentifier, ".", false );
        while( st.hasMoreElements() )
            values.addElement( new Long( st.nextToken() ) );
        long[] value = new long[ values.size() ];
        for ( int i = 0; i < values.size(); i++ )
            value[ i ] = ( (Long)values.elementAt( i ) ).longValue();
        return value;
    }

    public String toString()
    {
        getValue();
        if ( mValue != null )
        {
            StringBuffer sb = new StringBuffer();
            // The first arc is printed without a dot before it, and every later arc gets one.
            sb.append( mValue[ 0 ] );
            for ( int i = 1; i < mValue.length; i++ )
            {
                sb.append( '.' );
                sb.append( mValue[ i ] );
            }
            return sb.toString();
        }
        else
        {
            return null;
        }
    }

    public int hashCode()
    {
        long[] octetArray = (long[])getValue();
        if ( octetArray == null )
        {
            return super.hashCode();
        }
        // The hash is the arc count plus the sum of the arcs, cut down to an int, so equal arc
        // arrays give equal hashes as equals needs.
        long hash = octetArray.length;
        for ( int i = 0; i < octetArray.length; i++ )
        {
            hash += octetArray[ i ];
        }
        return (int)hash;
    }

    public boolean equals( Object otherOi )
    {
        if ( otherOi == null )
            return false;
        if ( otherOi instanceof ObjectIdentifier )
        {
            long[] thisOValue = (long[])getValue();
            long[] otherOValue = (long[])((ObjectIdentifier)otherOi).getValue();
            if ( thisOValue == null )
                return otherOValue == null;
            if ( otherOValue == null )
                return false;
            // Equal means the same length and the same arc at each position.
            if ( thisOValue.length != otherOValue.length )
                return false;
            for ( int i = 0; i < thisOValue.length; i++ )
                if ( thisOValue[ i ] != otherOValue[ i ] )
                    return false;
            return true;
        }
        else
            return false;
    }

    protected void evaluate()
    {
        // Decoding runs only for a decoded object that has not yet been given or computed a value,
        // so a value set by hand is never overwritten.
        if ( mDecodeTag != null && mValue == null )
        {
            byte[] contents = mDecodeTag.getEncodedContents();
            Vector values = new Vector();
            int subids = 0;

            // The first octet holds two arcs as 40*a+b. For example, 42 splits into 1 and 2.
            int firstValue = contents[0] / 40;
            values.addElement( new Integer( firstValue ) );
            firstValue = contents[ 0 ] % 40;
            values.addElement( new Integer( firstValue ) );

            for (int i = 1; i < contents.length; i += subids )
            {
                // A set high bit means more octets follow for this arc. The count goes on through
                // the first octet with the bit clear.
                if ( ( contents[ i ] & 0x80 ) != 0 )
                {
                    subids = 1;
                    while ( ( contents[ i + subids ] & 0x80 ) != 0 )
                        subids++;
                    subids++;
                }
                else
                    subids = 1;
                long value = 0;
                for ( int j = 0; j < subids; j++ )
                {
                    // Seven bits are taken from each octet, highest first. For example, 0x86 0x48
                    // gives (6<<7)|0x48 = 840.
                    value = ( value << 7 ) | ( contents[ i + j ] & 0x7f );
                }
                values.addElement( new Long( value ) );
            }

            mValue = new long[ values.size() ];
            for ( int i = 0; i < values.size(); i++ )
                mValue[ i ] = ( (Number)values.elementAt( i ) ).longValue();
        }
    }

    protected byte[] makeContentsOctets()
    {
        /*
         * Each subidentifier is written in base 128 using the fewest
         * octets needed.
         */
        Vector byteArrays = new Vector();
        byte[] bytes = new byte[1];
        // The first two arcs share one octet: 1.2 gives 42.
        bytes[ 0 ] = (byte)(mValue[ 0 ] * 40 + mValue[ 1 ] );
        // A combined value that casts to a negative byte is rejected with the dotted OID in the
        // message. For example, 2.100 gives 180.
        if ( bytes[ 0 ] < 0 )
        {
            String s = "";
            for (int i =0;i < mValue.length;i++)
            {
                s += (i>0?".":"")+mValue[i];
            }
            throw new RuntimeException("'"+s+"'为非法的OID");
        }
        byteArrays.addElement( bytes );
        int size = 1;
        for ( int i = 2; i < mValue.length; i++ )
        {
            long value = mValue[ i ];
            int octets_needed = 1;
            // The loop counts the 7-bit groups needed. For 840, 840>>>7 is 6 and 6>>>7 is 0, so 2
            // octets are needed.
            for ( long rest = value >>> 7; rest != 0; rest >>>= 7 )
                octets_needed++;
            bytes = new byte[ octets_needed ];
            for ( int j = 0; j < octets_needed; j++ )
            {
                int shift = octets_needed - j - 1;
                // The groups are written highest first, and every octet except the last has 0x80
                // set. So 840 becomes 0x86 0x48.
                bytes[ j ] = (byte) ( ( value >>> ( 7 * shift ) ) & 0x7f );
                if (j < (octets_needed - 1) )
                    bytes[j] |= 0x80;
            }
            byteArrays.addElement( bytes );
            size += octets_needed;
        }
        byte[] combined_bytes = new byte[ size ];
        int offset = 0;
        for (int i = 0; i < byteArrays.size();i++)
        {
            bytes = (byte[])byteArrays.elementAt( i );
            System.arraycopy( bytes, 0, combined_bytes, offset, bytes.length );
            offset += bytes.length;
        }
        return combined_bytes;
    }
}
