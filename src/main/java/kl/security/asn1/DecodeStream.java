/*
 * A byte array input stream that exposes its buffer and read position, so tag decoders can slice
 * contents straight out of the shared array.
 */
package kl.security.asn1;

import java.io.ByteArrayInputStream;

public class DecodeStream
    extends ByteArrayInputStream
{
    public DecodeStream( byte[] somBytes )
    {
        super( somBytes );
    }

    public DecodeStream( byte[] somBytes, int aPosition )
    {
        this( somBytes );
        // The position is set directly, so reading begins at that offset rather than at zero.
        pos = aPosition;
    }

    public int getPosition()
    {
        return pos;
    }

    public byte[] getBytes()
    {
        return buf;
    }

    public boolean atEnd( int anEnd )
    {
        // A negative end means indefinite length: the contents end at two zero octets, found by
        // peeking at the current and next byte.
        if ( anEnd < 0 )
            return ( buf[ pos ] == 0 && buf[ pos + 1 ] == 0 );  // test for indefinite length end of contents
        // For a definite end, any position at or past the end counts as finished.
        return ( pos >= anEnd );
    }

    public void assertEnd( int anEnd ) throws DecodeException
    {
        if ( !atEnd( anEnd ) )
            throw new DecodeException( "unread data in constructed object." );
        if ( anEnd < 0 )
            skip( 2 );  // skip the two 0 bytes
        else if ( pos > anEnd )
            throw new DecodeException( "overread data in constructed object." );
    }
}
