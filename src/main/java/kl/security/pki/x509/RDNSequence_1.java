package kl.security.pki.x509;

import java.io.Serializable;

import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.SequenceOf;

/**
 * SEQUENCE OF RelativeDistinguishedName. Index 0 is the first stored RDN, and toString prints it
 * last.
 */
public class RDNSequence_1 extends SequenceOf
        implements Serializable {


    /**
     * Default constructor
     */
    public RDNSequence_1() {
        super();
        setComponentClass(RelativeDistinguishedName.class);
    }


    /**
     * Constructor that takes an identifier as a String.
     *
     * @param ident text identifier
     */
    public RDNSequence_1(String ident) {
        this();
        setIdentifier(ident);
    }


    /** gets an RelativeDistinguishedName from this RDNSequence.
     *  NOTE:  index starts at last field!!
     *  index of 0 is RIGHTMOST field.
     * @param index zero based index
     * @return RelativeDistinguishedName at specified index

     */
    public RelativeDistinguishedName getRelativeDistinguishedName(int index) {
        return (RelativeDistinguishedName)getComponent(index);
    }


    /**
     * Scans RDNs from index 0 and returns the first non-null match. Returns null when no RDN holds
     * the OID or the sequence is empty.
     */
    public String getAttributeValue(ObjectIdentifier oid) {
        // need to traverse entire thing, looking for OID.
        String foundValue;
        for (int i = 0; i < getComponentCount(); i++) {
            foundValue = getRelativeDistinguishedName(i).getAttributeValue(oid);
            if (foundValue != null) {
                return foundValue;
            }
        }
        return null;
    }

    /** gets a simple string representation of the RDNSequence, in DN format.
     * @return string representation of RDNSequence
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        // Walks from the last component down to 0, so the printed order is the reverse of the
        // stored order. The separator goes before every item except the first printed. Stored [A,
        // B] prints "B, A".
        for (int i = getComponentCount()-1; i >= 0; i--) {
            if (i < getComponentCount()-1) {
                buffer.append(", ");
            }
            buffer.append(getComponent(i).toString());
        }
        return buffer.toString();
    }
    public String getRDNValue(String name) {
        for (int i = 0; i < getComponentCount(); i++) {
            RelativeDistinguishedName rdn = (RelativeDistinguishedName)getComponent(i);
           // Every AttributeTypeAndValue of each RDN is checked, so any value in a
           // multi-valued RDN can be matched.
           for (int j = 0; j < rdn.getComponentCount(); j++) {
           AttributeTypeAndValue value = (AttributeTypeAndValue)rdn.getComponent(j);
           ObjectIdentifier oid = kl.security.pki.x520.Identifiers.getIdentifier(name);
           if(value.getAttributeType().equals(oid)) {
           return (String)value.getAttributeValue().getActual().getValue();
           }
           }
        }
        return null;
    }

   /**
    * Appends a single-valued RDN whose value is a PrintableString. Because it goes at the end,
    * toString prints it first.
    */
   public void addRDN(String name,String value) {
        RelativeDistinguishedName rdn = new RelativeDistinguishedName(name + "RDN");

        AttributeTypeAndValue pair = new AttributeTypeAndValue(name +
                "TypeAndValue");
        pair.getAttributeType().copy(kl.security.pki.x520.Identifiers.getIdentifier(name));

        // The choice must select PrintableString before setValue, so the value lands in the
        // encoded alternative.
        pair.getAttributeValue().setActual(pair.getAttributeValue().
                                           getPrintableString());
        pair.getAttributeValue().getPrintableString().setValue(value);
        rdn.addComponent(pair, AttributeTypeAndValue.class);

        addComponent(rdn, RelativeDistinguishedName.class);
    }
}
