/*
 * A choice among octets, an oid and a UTF8 string. All three alternatives are built up front, and
 * a caller picks one by passing its getter's result to setActual before setting its value, as
 * Attributes does with getString. Each getter returns its alternative whether or not it is
 * selected.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.Choice;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.UTF8String;

public class IetfAttrSyntaxSingleValue extends Choice{
    private OctetString octets = new OctetString("octets");
    private ObjectIdentifier oid;
    private UTF8String string;

    public IetfAttrSyntaxSingleValue(){
        super();
        this.addComponent(octets);
        this.oid = new ObjectIdentifier("oid");
        this.addComponent(oid);
        this.string = new UTF8String("string");
        this.addComponent(string);
    }

    public IetfAttrSyntaxSingleValue(String identifier){
        this();
        this.setIdentifier(identifier);
    }

    public OctetString getOctets() {
        return octets;
    }

    public ObjectIdentifier getOid() {
        return oid;
    }

    public UTF8String getString() {
        return string;
    }
}
