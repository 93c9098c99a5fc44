/*
 * Maps object identifiers to classes in a hashtable. A later addMapping for an equal OID replaces
 * the earlier class, and an unknown OID gives null.
 */
package kl.security.asn1;

import java.util.Hashtable;

public class ConfigurableTypeMapper
    implements TypeMapper
{
    private Hashtable mMapping = new Hashtable();

    public void addMapping( ObjectIdentifier anOid, Class aClass )
    {
        mMapping.put( anOid, aClass );
    }

    public Class getActualClass( ObjectIdentifier anOid )
    {
        return (Class)mMapping.get( anOid );
    }
}
