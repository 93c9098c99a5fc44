/*
 * An integer type whose only change is universal type number 10.
 */
package kl.security.asn1;

public class Enumerated extends AsnInteger
{
    public Enumerated()
    {
        super();
        setType( 10 );
    }

    public Enumerated( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }
}
