package kl.security.asn1;

/**
 * Told by an ASN.1 object once it has been decoded, e.g. so that an OBJECT IDENTIFIER can give the
 * ANY that follows it its actual type before the ANY's bytes are read.
 */
public interface DecodeListener
{
    void objectDecoded(AsnObject object) throws DecodeException;
}
