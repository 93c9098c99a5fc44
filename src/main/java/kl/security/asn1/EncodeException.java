/*
 * The checked error raised when encoding fails. The cause-only constructor passes a null message
 * along with the cause.
 */
package kl.security.asn1;

import kl.security.util.NestedException;

public class EncodeException extends NestedException
{
    public EncodeException()
    {
    }

    public EncodeException( String aMessage )
    {
        super( aMessage );
    }

    public EncodeException( Throwable aCause )
    {
        this( null, aCause );
    }

    public EncodeException( String aMessage, Throwable aCause )
    {
        super( aMessage, aCause );
    }
}
