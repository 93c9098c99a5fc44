/*
 * Models one S/MIME capability: an OID naming an algorithm or feature, followed by optional
 * parameters. Nothing ties the parameter class to the OID, so any parameters decode as a raw Any.
 */
package kl.security.pki.pkcs9;

import kl.security.asn1.Any;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;

/**
 * SMIMECapability ::= SEQUENCE {
 *    capabilityID OBJECT IDENTIFIER,
 *    parameters ANY DEFINED BY capabilityID OPTIONAL }
 */
public class SMIMECapability extends Sequence {

    private ObjectIdentifier mCapabilityID = new ObjectIdentifier("capabilityID");
    private Any mParameters = new Any("parameters");

    public SMIMECapability() {
        addComponent(mCapabilityID);
        // Optional so that a capability without parameters still decodes and encodes as a SEQUENCE
        // holding only the OID.
        mParameters.setOptional(true);
        addComponent(mParameters);
    }

    public ObjectIdentifier getCapabilityID() {
        return mCapabilityID;
    }

    public Any getParameters() {
        return mParameters;
    }
}
