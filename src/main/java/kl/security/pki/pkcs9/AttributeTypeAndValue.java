package kl.security.pki.pkcs9;

import kl.security.asn1.Any;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;

/**
 * A PKCS#10 / PKCS#9 attribute: SEQUENCE { type OBJECT IDENTIFIER, values ANY DEFINED BY type },
 * where values is the SET OF the attribute's values (e.g. an ExtensionRequestSet).
 */
public class AttributeTypeAndValue extends Sequence {

    private ObjectIdentifier mAttributeType = new ObjectIdentifier("type");
    private Any mAttributeValue = new Any("values");

    public AttributeTypeAndValue() {
        addComponent(mAttributeType);
        addComponent(mAttributeValue);
    }

    public AttributeTypeAndValue(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ObjectIdentifier getAttributeType() {
        return mAttributeType;
    }

    public Any getAttributeValue() {
        return mAttributeValue;
    }
}
