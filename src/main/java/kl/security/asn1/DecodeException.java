/*
 * The checked error raised when decoding fails. Each constructor passes its message and/or cause
 * to NestedException.
 */
package kl.security.asn1;

import kl.security.util.NestedException;

public class DecodeException extends NestedException
{

    public DecodeException()
    {
        super();
    }

    public DecodeException( String aMessage )
    {
        super( aMessage );
    }

    public DecodeException( Throwable aCause )
    {
        super( aCause );
    }

    public DecodeException( String aMessage, Throwable aCause )
    {
        super( aMessage, aCause );
    }
}
