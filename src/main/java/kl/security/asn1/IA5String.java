/*
 * A character string with type 22. It converts text as UTF8 and accepts any string.
 */
package kl.security.asn1;

public class IA5String extends AbstractCharacterString
{
    public IA5String()
    {
        super();
        setType( 22 );
    }

    public IA5String( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }
    
    protected String getCharacterEncoding()
    {
        // This name is passed on as the charset used when strings are turned into bytes and back.
        return "UTF8";
    }

    protected boolean validateString( String aString )
    {
        return true;
    }
}
