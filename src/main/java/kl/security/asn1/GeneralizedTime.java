/*
 * A time type using universal tag 24. Its date formats hold full years, with and without seconds.
 */
package kl.security.asn1;

import java.text.SimpleDateFormat;

public class GeneralizedTime extends AbstractTimeObject
{
    public GeneralizedTime()
    {
        super();
        setType( 24 );
        mDateFormatMinutes = new SimpleDateFormat( "yyyyMMddHHmm" );
        mDateFormatSeconds = new SimpleDateFormat( "yyyyMMddHHmmss" );
    }

    public GeneralizedTime( String anIdentifier )
    {
        this();
        setIdentifier( anIdentifier );
    }
}
