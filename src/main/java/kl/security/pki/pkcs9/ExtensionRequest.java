/*
 * A SEQUENCE OF X.509 Extension in which each decoded element is created as an Extension;
 * ExtensionRequestSet holds these as the values of an extensionRequest attribute.
 */
package kl.security.pki.pkcs9;

import kl.security.asn1.SequenceOf;
import kl.security.pki.x509.Extension;

/**
 * ExtensionRequest ::= Extensions (SEQUENCE OF Extension)
 */
public class ExtensionRequest extends SequenceOf {

    public ExtensionRequest() {
        setComponentClass(Extension.class);
    }

    public ExtensionRequest(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
