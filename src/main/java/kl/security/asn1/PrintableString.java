/*
 * A character string with type 19. It converts text using the GBK charset and accepts any string.
 */
package kl.security.asn1;

public class PrintableString extends AbstractCharacterString
{
    public PrintableString()
    {
        super();
        setType( 19 );
    }

    public PrintableString( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }

    protected String getCharacterEncoding()
    {
        return "GBK";
    }

    protected boolean validateString( String aString )
    {
        return true;
    }
}
