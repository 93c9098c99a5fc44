/*
 * An octet string type (tag 4). Its encoded contents are the byte value itself, and decoding
 * copies the content bytes out of the shared buffer. Equality compares those content bytes.
 */
package kl.security.asn1;

import java.util.Arrays;

public class OctetString extends AbstractDataString
{
    public OctetString()
    {
        super();
        setType( 4 );
    }

    public OctetString( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }

    public String toString()
    {
        byte[] value = (byte[])getValue();
        // Only the length is printed, for example "3 octets", never the bytes.
        return value.length + " octets";
    }

    protected byte[] makeContentsOctets()
    {
        return (byte[])getValue();
    }

    /**
     * Simply returns the content octets as they were encoded.
     */
    protected byte[] decodePrimitive()
    {
        // The content sits inside the whole input buffer, at the tag's content offset. A new array
        // is made so the value does not share that buffer.
        byte[] buf = mDecodeTag.getOctets();
        int offset = mDecodeTag.getContentOffset();
        int bytes = mDecodeTag.getContentLength();

        byte[] b = new byte[ bytes ];
        System.arraycopy( buf, offset, b, 0, bytes );
        return b;
    }

    public boolean equals( Object anObject )
    {
        if ( ! ( anObject instanceof OctetString ) )
            return false;
        OctetString os2 = (OctetString)anObject;
        // Equality is computed from each object's current value bytes, compared with
        // Arrays.equals.
        byte[] ba1 = makeContentsOctets();
        byte[] ba2 = os2.makeContentsOctets();
        return Arrays.equals( ba1, ba2 );
    }
}
