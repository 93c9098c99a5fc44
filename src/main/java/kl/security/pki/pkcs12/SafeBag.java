/*
 * Models one PKCS#12 safe bag for building and for decoding. Decoding relies on field order: bagId
 * is decoded first, and its listener gives bagValue a concrete class before the explicitly tagged
 * value is read. Known ids map to EncryptedPrivateKeyInfo, CertBag, KeyBag or CRLBag. Attributes
 * are optional and are appended one per addAttribute call.
 */
package kl.security.pki.pkcs12;

import kl.security.asn1.Any;
import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.Attributes;
import kl.security.pki.pkcs8.EncryptedPrivateKeyInfo;
import kl.security.pki.x501.Attribute;
import kl.security.pki.x501.AttributeValue;

/**
 * SafeBag ::= SEQUENCE {
 *    bagId          BAG-TYPE.&id ({PKCS12BagSet}),
 *    bagValue       [0] EXPLICIT BAG-TYPE.&Type({PKCS12BagSet}{@bagId}),
 *    bagAttributes  SET OF PKCS12Attribute OPTIONAL }
 * The bag value gets its class from the bag id as soon as the id is decoded.
 */
public class SafeBag extends Sequence {

    private ObjectIdentifier mBagId = new ObjectIdentifier("bagId");
    private Any mBagValue = new Any("bagValue");
    private Attributes mBagAttributes = new Attributes("bagAttributes");

    public SafeBag() {
        // The listener fires once the id is decoded and before bagValue is read; without it every
        // bag value would stay a generic Any.
        mBagId.addDecodeListener(new DecodeListener() {
            public void objectDecoded(AsnObject object) throws DecodeException {
                determineBagType((ObjectIdentifier) object);
            }
        });
        addComponent(mBagId);
        // The value sits inside a [0] EXPLICIT wrapper, so its own tag is kept within the context
        // tag.
        mBagValue.setTag(CONTEXT, 0, EXPLICIT, false);
        addComponent(mBagValue);
        // Marked optional so a bag that ends after its value still decodes, and one built without
        // addAttribute encodes no attribute set.
        mBagAttributes.setOptional(true);
        addComponent(mBagAttributes);
    }

    public SafeBag(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ObjectIdentifier getBagId() {
        return mBagId;
    }

    public Any getBagValue() {
        return mBagValue;
    }

    /**
     * Adds an attribute of the given type holding one value.
     */
    public void addAttribute(ObjectIdentifier type, AsnObject value) {
        // Each call appends a new Attribute, even when one of the same type already exists, so
        // calling twice with one type yields two attributes rather than one attribute with two
        // values.
        Attribute attribute = new Attribute("attribute");
        attribute.getType().copy(type);
        AttributeValue attributeValue = new AttributeValue("value");
        attributeValue.setActual(value);
        attribute.getValues().addComponent(attributeValue);
        mBagAttributes.addComponent(attribute);
    }

    /**
     * Matches the id against four known bag types in turn; the first match sets the concrete class
     * of the value.
     */
    private void determineBagType(ObjectIdentifier bagId) throws DecodeException {
        if (bagId.equals(Identifiers.pkcs8ShroudedKeyBag))
            mBagValue.setActual(new EncryptedPrivateKeyInfo("bagValue"));
        else if (bagId.equals(Identifiers.certBag))
            mBagValue.setActual(new CertBag("bagValue"));
        else if (bagId.equals(Identifiers.keyBag))
            mBagValue.setActual(new KeyBag("bagValue"));
        else if (bagId.equals(Identifiers.crlBag))
            mBagValue.setActual(new CRLBag("bagValue"));
        // other bag types keep their raw encoding
    }
}
