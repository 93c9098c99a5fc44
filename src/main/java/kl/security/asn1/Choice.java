/*
 * Holds one selected alternative out of a list of component objects. The selection is made in one
 * of three ways: by calling setActual directly, by copy (which matches index positions), or during
 * decoding (which picks the first component whose tag matches the incoming tag). Value access,
 * default checks, printing and encoding all go through the selected component, so most of these
 * methods need a selection first. When the selected component's tag method is 2, encode adds an
 * outer constructed tag and decode skips over it.
 */
package kl.security.asn1;

public class Choice extends AbstractStructuredObject
{
    private AsnObject mActual;

    public Choice()
    {
        super();
        // A choice has no tag of its own, so the type is -1 and tag matching is handed to the
        // components.
        setType( -1 );
    }

    public Choice( String anIdentifier )
    {
        this( );
        setIdentifier( anIdentifier );
    }

    /**
     * Two choices are equal when both have no selection, or when their selected components are
     * equal. Which component list each one holds is not compared.
     */
    public boolean equals( Object object )
    {
        if ( object instanceof Choice )
        {
            final Choice choice = (Choice)object;
            final AsnObject actual = getActual();
            final AsnObject otherActual = choice.getActual();
            if ( actual == null )
                return otherActual == null;
            return actual.equals( otherActual );
        }
        return false;
    }

    /**
     * Copies the given choice and selects the component of this object that sits at
     * the same index as the source's actual component, or none if it has no actual.
     */
    public void copy( AsnObject anObject )
    {
        super.copy( anObject );
        final Choice source = (Choice)anObject;
        // The index is looked up in the source's component list and then applied to this object's
        // list, so both lists must be in the same order. A source with no selection gives index
        // below 0 and clears the selection here.
        final int index = source.indexOf( source.getActual() );
        if ( index >= 0 )
            setActual( getComponent( index ) );
        else
            setActual( null );
    }

    protected Class getCopyableClass()
    {
        return Choice.class;
    }

    public AsnObject getActual()
    {
        return mActual;
    }

    /**
     * No check is made that the argument is one of this choice's components.
     */
    public void setActual( AsnObject anActual )
    {
        mActual = anActual;
    }

    public Object getValue()
    {
        return mActual == null ? null : mActual.getValue();
    }

    public void setValue( Object aValue )
    {
        // There is no default alternative to pick, so a value can only be stored once a component
        // has been selected.
        if ( mActual == null )
            throw new IllegalStateException( "cannot setValue() without setActual()" );
        mActual.setValue( aValue );
    }

    public boolean isDefaultValue()
    {
        // A choice with nothing selected counts as holding its default value.
        return mActual == null ? true : mActual.isDefaultValue();
    }

    public String toString()
    {
        return mActual == null ? null : mActual.toString();
    }

    /**
     * A fixed tag number (not -1) is compared on its own, ignoring the tag class. Otherwise the
     * components are tried in order, and a match also selects that component as a side effect.
     */
    public boolean matchTag( DecodeTag aDecodeTag )
    {
        if ( mTagNumber != -1 )
        {
            return aDecodeTag.getTagNumber() == mTagNumber;
        }
        for ( int i = 0; i < getComponentCount(); i++ )
        {
            final AsnObject component = getComponent( i );
            if ( component.matchTag( aDecodeTag ) )
            {
                mActual = component;
                return true;
            }
        }
        return false;
    }

    public byte[] encode() throws EncodeException
    {
        trace( getIdentifier() + " CHOICE" );
        indent();
        try
        {
            // This needs a selected component; encode never selects one itself.
            byte[] choiceOctets = mActual.encode();
            if ( mActual.getTagMethod() == 2 )
            {
                // wrap the chosen component's encoding in a constructed outer tag
                byte[] octets = choiceOctets;
                // 32 sets the constructed bit in the identifier octet. The class and number are
                // those of the selected component, so the outer tag is that component's tag.
                byte[] idOctets = makeIdentifierOctets( mActual.getTagClass(), 32, mActual.getTagNumber() );
                choiceOctets = (byte[])arraycat( idOctets, makeLengthOctets( choiceOctets.length ) );
                choiceOctets = (byte[])arraycat( choiceOctets, octets );
            }
            return choiceOctets;
        }
        finally
        {
            outdent();
        }
    }

    protected byte[] makeContentsOctets()
    {
        throw new UnsupportedOperationException( "Choice.makeContentsOctets()" );
    }

    public void decode( DecodeStream aDecodeStream ) throws DecodeException
    {
        trace( getIdentifier() + " CHOICE" );
        indent();
        try
        {
            // The tag is read only as a peek: mark and reset put the stream back at the first
            // identifier octet before the component reads it.
            aDecodeStream.mark( 0 );
            final DecodeTag tmpDecodeTag = new DecodeTag( aDecodeStream );
            aDecodeStream.reset();
            mActual = determineContentType( tmpDecodeTag, aDecodeStream );
            if ( mActual == null )
                throw new DecodeException( getIdentifier() + " (CHOICE): data doesn't match valid choices." );
            if ( mActual.getTagMethod() == 2 )
                aDecodeStream.skip( tmpDecodeTag.getTagLength() );
            mActual.decode( aDecodeStream );
        }
        finally
        {
            outdent();
        }
    }

    protected void decodeContentsConstructed( DecodeStream aDecodeStream, int aContentLength )
        throws DecodeException
    {
        throw new UnsupportedOperationException( "Choice.decodeContentsOctets()" );
    }

    /**
     * When several components match, the first one in component order is chosen. Null means no
     * alternative fits.
     */
    protected AsnObject determineContentType( DecodeTag aDecodeTag, DecodeStream aDecodeStream )
    {
        for ( int i = 0; i < getComponentCount(); i++ )
        {
            final AsnObject component = getComponent( i );
            if ( component.matchTag( aDecodeTag ) )
                return component;
        }
        return null;
    }

    /**
     * A constructed component reports its own setting state. Any other component counts as set
     * only when its value differs from its default.
     */
    public boolean isValueSetted()
    {
        if ( mActual == null )
            return false;

        if ( mActual instanceof AbstractConstructedObject )
        {
            return ( (AbstractConstructedObject)mActual ).isValueSetted();
        }

        return ( !mActual.isDefaultValue() );
    }
}
