/*
 * A set whose components are all of one configured class. addComponent, copy and decoding pass
 * that class to the base class's class-aware overloads. Encoding uses Set's sorted component
 * encodings.
 */
package kl.security.asn1;

public class SetOf extends Set
{
    private Class mComponentClass;
    /**
     * Unlike SequenceOf, both sizes start as null, and none of the methods shown reads them.
     */
    private Integer mMinimumSize;
    private Integer mMaximumSize;

    public SetOf()
    {
        super();
    }

    public SetOf( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }

    protected Class getCopyableClass()
    {
        return SetOf.class;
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

    /**
     * add the specified component to this type
     *
     * @param anAsnObject AsnObject to add
     */
    public void addComponent( AsnObject anAsnObject )
    {
        // The object is added together with the configured class, so setComponentClass should come
        // first.
        addComponent( anAsnObject, mComponentClass );
    }

    public void copy( AsnObject anObject )
    {
        // The copy is made with the configured component class, as with addComponent.
        copy( anObject, mComponentClass );
    }

    protected void decodeContentsConstructed( DecodeStream aDecodeStream, int aContentLength )
        throws DecodeException
    {
        // Each element is decoded as an instance of the configured component class.
        decodeContentsConstructed( aDecodeStream, aContentLength, mComponentClass );
    }
}
