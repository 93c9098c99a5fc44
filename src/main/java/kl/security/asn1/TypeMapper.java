package kl.security.asn1;

/**
 * Maps an OBJECT IDENTIFIER (an attribute or content type) to the class that decodes its value;
 * null when the type is unknown.
 */
public interface TypeMapper
{
    Class getActualClass(ObjectIdentifier oid);
}
