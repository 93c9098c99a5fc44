package kl.security.pki.pkcs9;

import kl.security.asn1.SetOf;

/**
 * The values of an extensionRequest attribute: SET OF ExtensionRequest. A new set already holds
 * one (empty) ExtensionRequest, which the caller fills.
 */
public class ExtensionRequestSet extends SetOf {

    public ExtensionRequestSet() {
        setComponentClass(ExtensionRequest.class);
    }

    public ExtensionRequestSet(String identifier) {
        this();
        setIdentifier(identifier);
        addComponent(new ExtensionRequest("extensionRequest"));
    }
}
