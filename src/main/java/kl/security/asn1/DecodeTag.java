package kl.security.asn1;

/**
 * An ASN.1 Tag.
 */
public class DecodeTag
{
    private byte[] mOctets;
    private int    mOffset;
    private int    mIdentifier;
    private int    mTagLength;   // the length of the tag (id and length octets)
    private int    mContentLength;
    private int    tagNumber;

    public DecodeTag()
    {
        super();
    }

    public DecodeTag( DecodeStream aDecodeStream )
    {
        this();
        decode( aDecodeStream );
    }

    /**
     * Decode the tag from an ASN.1 encoding
     */
    public void decode( DecodeStream aDecodeStream )
    {
        mOctets = aDecodeStream.getBytes();
        mOffset = aDecodeStream.getPosition();
        // decode the identifier octets
        mIdentifier = aDecodeStream.read();
        tagNumber = mIdentifier & 0x1f;
        if ( tagNumber == 31 )     // if tag number = 31, read the actual number
            tagNumber = aDecodeStream.read();
        if ( ( getTagNumber() & 0x80 ) != 0 )
            throw new UnsupportedOperationException( "high-tag-number form (tag number > 127) not implemented." );
        // decode the length octets
        final int length = aDecodeStream.read();
        if ( ( length & 0x80 ) == 0 )
        {
            mContentLength = length & 0x7f;
        }
        else
        {
            int numberOfOctets = length & 0x7f;
            if ( numberOfOctets == 0 )
            {
                mContentLength = -1;   // indefinite length
            }
            else if ( numberOfOctets > 4 )
            {
                throw new UnsupportedOperationException( "more than four length octets not supported." );
            }
            else
            {
                mContentLength = 0;
                for ( int i = 0; i < numberOfOctets; i++ )
                {
                    int octet = aDecodeStream.read();
                    mContentLength = ( mContentLength << 8 ) | ( octet & 0xff );
                }
            }
        }
        mTagLength = aDecodeStream.getPosition() - mOffset; // includes identifier and length octets.
    }

    /**
     * Returns the encode object with identifier, length, and content octets.
     */
    public byte[] getEncodedObject()
    {
        byte[] data = new byte[ mTagLength + mContentLength ];
        System.arraycopy( mOctets, mOffset, data, 0, data.length );
        return data;
    }

    /**
     * Returns just the encoded contents of the object (does not include identifier or length)
     */
    public byte[] getEncodedContents()
    {
        byte[] data = new byte[ mContentLength ];
        System.arraycopy( mOctets, getContentOffset(), data, 0, data.length );
        return data;
    }

    public byte[] getOctets()
    {
        return mOctets;
    }

    public int getTagOffset()
    {
        return mOffset;
    }

    public int getContentOffset()
    {
        return mOffset + mTagLength;
    }

    public int getContentLength()
    {
        return mContentLength;
    }

    /**
     * For tag that has indefinte length.
     */
    public void markContentEnd( DecodeStream aDecodeStream )
    {
        if ( mContentLength < 0 )
            mContentLength = aDecodeStream.getPosition() - getContentOffset();
    }

    public boolean isConstructed()
    {
        return ( ( mIdentifier & 0x20 ) == 32 );
    }

    public boolean isDefiniteLength()
    {
        return ( mContentLength >= 0 );
    }

    public boolean isEndOfContents()
    {
        return ( mIdentifier == 0 &&
                 mContentLength == 0 );
    }

    public int getTagClass()
    {
        return mIdentifier & 0xc0;
    }

    public int getTagNumber()
    {
        if ( ( mIdentifier & 0x1f ) == 31 )
            return tagNumber;
        else
            return mIdentifier & 0x1f ;
    }

    public int getTagLength()
    {
        return mTagLength;
    }
}
