package kl.security.pki.x509;

import kl.security.asn1.ObjectIdentifier;

/**
 * KeyPurposeId definitions
 *
 * <pre>
 * KeyPurposeId ::= OBJECT IDENTIFIER
 * </pre>
 */
public class KeyPurposeId extends ObjectIdentifier {
    /**
     * Default KeyPurposeId constructor.
     */
    public KeyPurposeId() {
    }

    /**
     * Default KeyPurposeId constructor.
     * @param identifier component identifier
     */
    public KeyPurposeId(String identifier) {
        // Only the name is set here; the OID value itself comes from setValue or from decoding.
        this();

        setIdentifier(identifier);
    }
}
