/*
 * A sequence whose components are all of one configured class. copy, addComponent and decoding
 * pass that class to the class-aware versions in the base class. Encoding fails when there are
 * fewer components than the minimum size.
 */
package kl.security.asn1;

public class SequenceOf extends Sequence
{
    private Class mComponentClass;
    /**
     * The minimum starts at 1, so an empty SequenceOf cannot be encoded until setMinimumSize(0) is
     * called.
     */
    private Integer mMinimumSize = 1;
    private Integer mMaximumSize = 0;

    public SequenceOf()
    {
        super();
    }

    public SequenceOf( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }

    protected Class getCopyableClass()
    {
        return SequenceOf.class;
    }

    public void setComponentClass( Class aComponentClass )
    {
        mComponentClass = aComponentClass;
    }

    public void setMinimumSize( int aMinimumSize )
    {
        mMinimumSize = new Integer( aMinimumSize );
    }

    public void setMaximumSize( int aMaximumSize )
    {
        mMaximumSize = new Integer( aMaximumSize );
    }

    public void addComponent( AsnObject anObject )
    {
        // The configured component class is passed along with the object, so setComponentClass
        // should be called before components are added, copied or decoded.
        addComponent( anObject, mComponentClass );
    }

    public void copy( AsnObject anObject )
    {
        copy( anObject, mComponentClass );
    }

    protected void decodeContentsConstructed( DecodeStream aDecodeStream, int aContentLength )
        throws DecodeException
    {
        decodeContentsConstructed( aDecodeStream, aContentLength, mComponentClass );
    }

    protected byte[] makeContentsOctets() throws EncodeException
    {
        // For example, with the default minimum of 1 and zero components, this throws instead of
        // encoding an empty sequence.
        if ( getComponentCount() < mMinimumSize.intValue() )
            throw new EncodeException( getIdentifier() + " componts is not enough." );
        return super.makeContentsOctets();
    }
}
