package kl.security.pki.x509;

import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.SetOf;

/**
 * SET OF AttributeTypeAndValue. Several entries form a multi-valued RDN.
 */
public class RelativeDistinguishedName
        extends SetOf
{
    /**
     Default constructor.
     */
    public RelativeDistinguishedName()
    {
        super();
        setComponentClass(AttributeTypeAndValue.class);
    }


    /**
     Constructor that takes an identifier as a String.

     @param ident text identifier
     */
    public RelativeDistinguishedName(String ident)
    {
        this();
        setIdentifier(ident);
    }

    /**
     Get AttributeTypeAndValue at position {@code index}.
     @param index zero based index
     @return AttributeTypeAndValue at specified index
     */
    public AttributeTypeAndValue getAttributeTypeAndValue(int index)
    {
        return (AttributeTypeAndValue) getComponent(index);
    }


    /**
     Get an attribute value for <code>attrOID</code>
     @param attrOID OID to get value for
     @return value from AttributeValue
     */
    public String getAttributeValue(ObjectIdentifier attrOID)
    {
        String value = null;
        // The loop does not stop on a match, so the last matching entry wins. This differs from
        // RDNSequence_1, which keeps the first non-null value. Returns null when nothing matches
        // or the set is empty.
        for (int i = 0; i < getComponentCount(); i++) {
            AttributeTypeAndValue atv = getAttributeTypeAndValue(i);
            if (attrOID.equals(atv.getAttributeType())) {
                value = atv.getAttributeValue().getActualValue();
            }
        }

        return value;
    }

    /** gets a simple string representation of the RDN, in DN format.
     * For example, it might return "cn=Bilbo Baggins".
     * @return DN format String representation of DN.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        // Entries of one RDN are joined by "+". Two entries print as "A=x+B=y", in stored order.
        for(int i = 0; i < getComponentCount(); i++) {
            if (i > 0) {
                buf.append("+");
            }
            AttributeTypeAndValue atv = getAttributeTypeAndValue(i);
            buf.append(
                    kl.security.pki.x520.Identifiers.getAbbreviation(
                            atv.getAttributeType()));
            buf.append("=");
            buf.append(atv.getAttributeValue().getValue());
        }

        return buf.toString();
    }

    /** gets a simple string "parseable" by Java x509 Classes
     *
     * @return RDN string with " , " separated attributes
     */
    public String toJavaRDNString()
    {
        StringBuffer buf = new StringBuffer();

        // Entries are joined by " , " rather than "+".
        for(int i = 0; i < getComponentCount(); i++) {
            if (i > 0) {
                buf.append(" , ");
            }
            AttributeTypeAndValue atv = getAttributeTypeAndValue(i);
            // The email attribute is written as "EMAIL" instead of its abbreviation. Every other
            // type uses the abbreviation table.
            if (kl.security.pki.x520.Identifiers.rsaEmailAddr.equals(atv.getAttributeType())) {
                buf.append("EMAIL");
            } else {
                buf.append(
                        kl.security.pki.x520.Identifiers.getAbbreviation(
                                atv.getAttributeType()));
            }
            buf.append("=");
            buf.append(escapeValue(String.valueOf(atv.getAttributeValue().getValue())));
        }

        return buf.toString();
    }

    private static String escapeValue(String value)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (",+=\"\\<>;".indexOf(c) >= 0
                    || (i == 0 && (c == '#' || c == ' '))
                    || (i == value.length() - 1 && c == ' ')) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
